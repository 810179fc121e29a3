/*
 * Question post adding a title, an answer count and a userAnswerId, parceled in that order after
 * the inherited fields.
 */
package com.weltatix.jike.data.neo.server.meta.type.message;

import android.os.Parcel;
import android.support.annotation.Keep;

@Keep
public class Question extends UgcMessage {

    public String title;
    public int answerCount;
    public String userAnswerId;

    public Question() {
        super();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeInt(this.answerCount);
        dest.writeString(this.userAnswerId);
    }

    protected Question(Parcel in) {
        super(in);
        this.title = in.readString();
        this.answerCount = in.readInt();
        this.userAnswerId = in.readString();
    }

    public static final Creator<Question> CREATOR = new Creator<Question>() {
        @Override
        public Question createFromParcel(Parcel source) {
            return new Question(source);
        }

        @Override
        public Question[] newArray(int size) {
            return new Question[size];
        }
    };

    /**
     * Runs the parent copy first, then also takes answerCount from an equal question that is not
     * this same instance; title and userAnswerId are not copied, and the result is true if either
     * step copied.
     */
    @Override
    public boolean updateSelf(Object another) {
        boolean updated = super.updateSelf(another);
        final Question anotherQuestion = (Question) another;
        if (equals(another) && this != another) {
            answerCount = anotherQuestion.answerCount;
            updated = true;
        }
        return updated;
    }
}
