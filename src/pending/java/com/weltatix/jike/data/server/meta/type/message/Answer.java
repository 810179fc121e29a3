/*
 * Models an answer to a question as a UGC message, with rich-text content, an up-vote count and a
 * vote tendency string. Content and pictures come from the rich text, and the topic comes from the
 * parent question. The object is Parcelable, writing its own fields after the base ones.
 * updateSelf lets another copy of the same answer refresh the vote state.
 */
package com.weltatix.jike.data.server.meta.type.message;

import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.weltatix.jike.library.data.server.meta.Picture;
import com.weltatix.jike.data.server.meta.answer.AnswerRichText;
import com.weltatix.jike.library.data.server.meta.topic.Topic;

import java.util.List;

@Keep
public class Answer extends UgcMessage {
    public String questionId;

    @SerializedName("richtextContent")
    public AnswerRichText richTextContent;

    public int upVoteCount;

    public Question question;

    public String voteTend;

    public Answer() {
    }

    @Override
    public List<Picture> getPictures() {
        return richTextContent.getPictures();
    }

    @Override
    public boolean hasContent() {
        // This check allows richTextContent to be null. Either non-empty rich text or a
        // non-empty plain content counts as content.
        return (richTextContent != null && !TextUtils.isEmpty(richTextContent.getSimplifyContent()))
                || !TextUtils.isEmpty(content);
    }

    /**
     * Rich text takes priority whenever it is present, even if its simplified content is empty.
     * Plain content is used only when richTextContent is null.
     */
    @Override
    public String getContent() {
        if (richTextContent != null) {
            return richTextContent.getSimplifyContent();
        }
        return content;
    }

    /**
     * Field order here must match writeToParcel exactly: questionId, richTextContent, upVoteCount,
     * voteTend, question.
     */
    protected Answer(Parcel in) {
        super(in);
        questionId = in.readString();
        richTextContent = in.readParcelable(AnswerRichText.class.getClassLoader());
        upVoteCount = in.readInt();
        voteTend = in.readString();
        question = in.readParcelable(Question.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(questionId);
        dest.writeParcelable(richTextContent, flags);
        dest.writeInt(upVoteCount);
        dest.writeString(voteTend);
        dest.writeParcelable(question, flags);
    }

    @Override
    public SpannableStringBuilder collapsibleContent() {
        return new SpannableStringBuilder(richTextContent.getSimplifyContent());
    }

    @Override
    public boolean updateSelf(Object data) {
        // Returns the superclass result. The vote fields are copied only when data is a different
        // Answer instance that equals this one, so updating from itself or from an unequal answer
        // leaves them unchanged.
        if (super.updateSelf(data)) {
            if (data instanceof Answer) {
                Answer answer = (Answer) data;
                if (equals(answer) && this != answer) {
                    this.upVoteCount = answer.upVoteCount;
                    this.voteTend = answer.voteTend;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * The vote tendency is compared as a string against "up", "down" or "neutral". A null or any
     * other value makes all three checks return false.
     */
    public boolean isVoteTendUp() {
        return TextUtils.equals("up", voteTend);
    }

    public boolean isVoteTendDown() {
        return TextUtils.equals("down", voteTend);
    }

    public boolean isVoteTendNeutral() {
        return TextUtils.equals("neutral", voteTend);
    }

    @Override
    public boolean hasTopic() {
        return question.topic != null;
    }

    @Override
    public Topic getTopic() {
        return question.topic;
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
}
