package com.weltatix.jike.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Written for this project from its callers (the older comment conversation and its rows): a
 * comment, identified by commentId; a reply names its thread (threadId) and the comment it answers.
 * A screen hands it on in an intent whole (its serialized form).
 */
public class CommentBean extends BaseObject<CommentBean> implements Parcelable {
    public String commentId;
    public String content;
    public UserBean user;
    public CommentBean replyToComment;
    public String threadId;
    public boolean liked;
    public int likes;
    public String prettyCreateAt;

    public static final Creator<CommentBean> CREATOR = new Creator<CommentBean>() {
        @Override
        public CommentBean createFromParcel(Parcel source) {
            return (CommentBean) source.readSerializable();
        }

        @Override
        public CommentBean[] newArray(int size) {
            return new CommentBean[size];
        }
    };

    @Override
    public String getObjectId() {
        return commentId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }
}
