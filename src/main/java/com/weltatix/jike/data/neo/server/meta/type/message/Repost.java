/*
 * Repost pointing at another message as its target, with the target's type, a syncCommentId and an
 * optional comment being replied to, all parceled after the inherited fields.
 */
package com.weltatix.jike.data.neo.server.meta.type.message;

import android.os.Parcel;
import android.support.annotation.Keep;

@Keep
public class Repost extends UgcMessage {
    public String targetType;
    public Message target;
    //回复评论
    public String syncCommentId;
    public Comment replyToComment;

    /**
     * A missing target counts as deleted, as does a target whose status is DELETED.
     */
    public boolean isTargetDeleted() {
        return target == null || target.isDeleted();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.targetType);
        dest.writeParcelable(this.target, flags);
        dest.writeString(this.syncCommentId);
        dest.writeParcelable(this.replyToComment, flags);
    }

    public Repost() {
        super();
    }

    protected Repost(Parcel in) {
        super(in);
        this.targetType = in.readString();
        // readParcelable restores the class that was written, so a subclass target such as a
        // Question comes back as that subclass; the Message loader is used to find it.
        this.target = in.readParcelable(Message.class.getClassLoader());
        this.syncCommentId = in.readString();
        this.replyToComment = in.readParcelable(Comment.class.getClassLoader());
    }

    public static final Creator<Repost> CREATOR = new Creator<Repost>() {
        @Override
        public Repost createFromParcel(Parcel source) {
            return new Repost(source);
        }

        @Override
        public Repost[] newArray(int size) {
            return new Repost[size];
        }
    };
}
