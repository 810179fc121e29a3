/*
 * A comment on a target named by targetType and targetId, with its nesting level, reply count, hot
 * replies and the comment it replies to. There are two kinds of identity. commentEquals matches
 * id, target id and target type, and it decides which updates updateSelf takes. equals and
 * hashCode use stableId, which also includes isHot, so a hot copy and its normal copy stay
 * separate entries. isHot and disableShowReply are left out of writeToParcel, so an unparcelled
 * copy starts with both false.
 */
package com.weltatix.jike.data.neo.server.meta.type.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.weltatix.jike.core.util.StringUtils;
import app.feed2.StableItem;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@Keep
public class Comment extends UserMessage {

    public String targetType;
    public String targetId;
    public String threadId;
    public int level;
    public int replyCount;
    public List<Comment> hotReplies = new ArrayList<>();
    public Comment replyToComment;
    /**
     * 是否允许图片评论
     */
    public boolean enablePictureComments;
    /**
     * 为true时不显示所回复的评论
     */
    public transient boolean disableShowReply;
    
    /**
     * 是否是热评
     */
    public transient boolean isHot;

    public String screenName() {
        // Returns an empty string instead of null when the author is missing.
        return user == null ? "" : user.screenName();
    }

    @Override
    public void setPageName(String sourcePageName, String pageName) {
        super.setPageName(sourcePageName, pageName);
        // Hot replies get the same page names, so their tracking matches the parent comment.
        for (Comment comment : hotReplies) {
            comment.setPageName(sourcePageName, pageName);
        }
    }

    @Override
    public boolean updateSelf(Object newData) {
        // Accepts only a distinct Comment that commentEquals this one. It copies like and collect
        // state, counts, status and pictures, and leaves id, content and the nesting fields as
        // they are.
        if (newData instanceof Comment
                && ((Comment) newData).commentEquals(this)
                && this != newData) {
            this.liked = ((Comment) newData).liked;
            this.collected = ((Comment) newData).collected;
            this.likeCount = ((Comment) newData).likeCount;
            this.commentCount = ((Comment) newData).commentCount;
            this.repostCount = ((Comment) newData).repostCount;
            // Clear and addAll refill this list object in place instead of replacing the
            // reference.
            this.pictures.clear();
            this.pictures.addAll(((Comment) newData).pictures);
            this.status = ((Comment) newData).status;
            this.replyCount = ((Comment) newData).replyCount;
            return true;
        }
        return false;
    }

    public boolean canShowReply() {
        return !disableShowReply && replyToComment != null;
    }

    /**
     * 该评论是否是官方消息的评论
     */
    public boolean isOfficialMessageComment() {
        return "OFFICIAL_MESSAGE".equals(targetType);
    }

    /**
     * 稳定id，包含isHot以区分热评与普通评论
     */
    @Override
    public String stableId() {
        // Example: id "c1", targetType "POST", targetId "p9" and isHot true give "c1POSTp9true". A
        // null field is formatted as "null".
        return String.format("%s%s%s%s", id, targetType, targetId, isHot);
    }

    @Override
    public boolean equals(Object o) {
        // Against any StableItem, only stable ids are compared, so a hot copy never equals
        // the normal copy. Other objects fall back to the superclass equality.
        return o instanceof StableItem
                ? stableId().equals(((StableItem) o).stableId())
                : super.equals(o);
    }

    @Override
    public int hashCode() {
        // Agrees with equals because both depend only on stableId. The added constant does not
        // change which comments collide.
        return stableId().hashCode() + 17 * 31;
    }

    /**
     * 判定是否是同一个评论
     */
    public boolean commentEquals(Comment comment) {
        return TextUtils.equals(this.id, comment.id)
                && TextUtils.equals(this.targetId, comment.targetId)
                && TextUtils.equals(this.targetType, comment.targetType);
    }

    /**
     * 这条评论是否是一级评论
     */
    public boolean isPrimary() {
        return level == 1;
    }

    /**
     * 这条评论是否有楼中楼
     */
    public boolean isPrimaryReplied() {
        return isPrimary() && replyCount > 0;
    }

    /**
     * 评论是否有文字内容
     */
    public boolean hasTextContent() {
        return !TextUtils.isEmpty(getTextContent());
    }

    @Override
    public String getContent() {
        // Example: text "hi" with pictures gives "hi[图片]"; a comment with no text and a picture
        // gives just the marker.
        return String.format(Locale.CHINA, "%s%s", getTextContent(), hasPic() ? "[图片]" : "");
    }

    public void disableShowReplyIfNeed() {
        // Only level-2 comments hide the comment they reply to. Other levels are left alone, and
        // this method never clears the flag.
        if (this.level == 2) {
            disableShowReply = true;
        }
    }

    public String getTextContent() {
        // Converts content to plain text, then turns each carriage return into a newline, so
        // "a\r\nb" becomes "a\n\nb".
        return StringUtils.toPlainText(content).replaceAll("\\r", "\n");
    }

    @Override
    public Map<String, Object> getReadExtraParams() {
        // Adds targetType to the map the superclass returned and hands back that same map.
        Map<String, Object> map = super.getReadExtraParams();
        map.put("targetType", targetType);
        return map;
    }

    /* Parcelable */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.targetType);
        dest.writeString(this.targetId);
        dest.writeString(this.threadId);
        dest.writeInt(this.level);
        dest.writeInt(this.replyCount);
        // Must stay in step with readList in the constructor, which appends into the hotReplies
        // list that already exists.
        dest.writeList(this.hotReplies);
        dest.writeParcelable(this.replyToComment, flags);
        // The boolean travels as one byte, 1 for true, and reads back as true when the byte is
        // nonzero.
        dest.writeByte(this.enablePictureComments ? (byte) 1 : (byte) 0);
    }

    protected Comment(Parcel in) {
        super(in);
        this.targetType = in.readString();
        this.targetId = in.readString();
        this.threadId = in.readString();
        this.level = in.readInt();
        this.replyCount = in.readInt();
        in.readList(this.hotReplies, Comment.class.getClassLoader());
        this.replyToComment = in.readParcelable(Comment.class.getClassLoader());
        this.enablePictureComments = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Comment> CREATOR = new Parcelable.Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel source) {
            return new Comment(source);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };

    public Comment() {
    }
}
