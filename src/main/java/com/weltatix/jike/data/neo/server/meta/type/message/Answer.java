/*
 * An answer to a question, with a rich-text body, an up-vote count and a vote tendency. Text and
 * picture queries read from richtextContent. Its own fields go into the parcel after the
 * UgcMessage fields, in the order the Parcel constructor reads them back. updateSelf refreshes
 * only the vote fields, and only from an equal but distinct Answer.
 */
package com.weltatix.jike.data.neo.server.meta.type.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.weltatix.jike.data.neo.server.meta.answer.AnswerRichText;

@Keep
public class Answer extends UgcMessage {

    public String questionId;
    public AnswerRichText richtextContent;
    public int upVoteCount;
    public String voteTend;

    public Question question;

    @Override
    public boolean hasPic() {
        // Requires richtextContent to be non-null. The first call that finds rich-text pictures
        // copies them into the inherited pictures list, so later readers of pictures see them. A
        // list that is already filled is left as it is.
        if (richtextContent.getPictures().isEmpty()) {
            return false;
        }
        if (pictures.isEmpty()) {
            pictures.addAll(richtextContent.getPictures());
        }
        return true;
    }

    @Override
    public String getContent() {
        return richtextContent.getSimplifyContent();
    }

    @Override
    public String collapsibleContent() {
        return richtextContent.getSimplifyContent();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.questionId);
        dest.writeParcelable(this.richtextContent, flags);
        dest.writeInt(this.upVoteCount);
        dest.writeString(this.voteTend);
        dest.writeParcelable(this.question, flags);
    }

    protected Answer(Parcel in) {
        super(in);
        this.questionId = in.readString();
        this.richtextContent = in.readParcelable(AnswerRichText.class.getClassLoader());
        this.upVoteCount = in.readInt();
        this.voteTend = in.readString();
        this.question = in.readParcelable(Question.class.getClassLoader());
    }

    public static final Parcelable.Creator<Answer> CREATOR = new Parcelable.Creator<Answer>() {
        @Override
        public Answer createFromParcel(Parcel source) {
            return new Answer(source);
        }

        @Override
        public Answer[] newArray(int size) {
            return new Answer[size];
        }
    };

    public Answer() {
    }

		@Override
		public boolean updateSelf(Object newData) {
				// The superclass update runs first, and the vote fields are copied only when it
				// succeeds. The cast assumes newData is an Answer once the superclass has accepted
				// it.
				if(super.updateSelf(newData)){
						Answer answer = ((Answer) newData);
						// Copying from the same object would change nothing, so self-updates
						// return false.
						if(equals(answer) && this != answer){
								upVoteCount = ((Answer) newData).upVoteCount;
								voteTend = ((Answer) newData).voteTend;
								return true;
						}
				}
				return false;
		}
}
