/*
 * A comment on a feed post, adding reply nesting and collapse, pin and tip flags to the shared
 * message fields. Its identity is the id plus the target type and target id. stableId joins these
 * three, equals and hashCode follow that string, and updateSelf merges a fresh copy only when all
 * three match. Page tracking values flow to the author and to each hot reply, and the parcel
 * layout extends the one written by UgcMessage.
 */
package com.weltatix.jike.library.data.server.meta.type.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.server.meta.type.TypeNeo;
import com.weltatix.jike.library.data.server.meta.user.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.feed2.DislikeUtils;
import app.feed2.ReadInfoUtils;
import app.feed2.StableItem;

import app.util.NullSafe;

import app.paging.ParcelableHelper;

import collections.ListUtilsKt;

@Keep
public class Comment extends UgcMessage {

    public String targetType;
    public String targetId;
    public String threadId;
    public int level;

    public int replyCount;
    public List<Comment> hotReplies = new ArrayList<>();
    public Comment replyToComment;
    public boolean hideable;
    public boolean deletable;
    public boolean collapsed;
    public boolean collapsible = false;
    public boolean isPinned = false; // 是否被置顶
    public boolean pinnable = false; // 是否支持置顶
    public boolean isTextFieldDisabled = false; //底部评论栏被禁用
    public int endowCount = 0; // 打赏数量
    public boolean endowed = false; // 是否已打赏
    public boolean isAuthorLiked = false; // 作者是否点过赞

    public String targetAuthorId = ""; // 评论所属动态的作者

    /**
     * Not written to the parcel, so an unparcelled comment has both of these flags false.
     */
    public transient boolean disableShowReply;
    // 定位评论
    public transient boolean isLocateComment;

    public Comment() {
    }

    @Override
    public boolean updateSelf(Object newObject) {
        // Returns false for anything that is not a Comment, for a different comment, and for the
        // same instance, which has nothing new to copy; true means fields were copied.
        if (!(newObject instanceof Comment)) {
            return false;
        }
        final Comment newComment = (Comment) newObject;
        if (!commentEquals(newComment) || this == newComment) {
            return false;
        }
        // Copies only counters, like and collect state, content and display flags; id, target,
        // level, user, hotReplies, replyToComment and isAuthorLiked keep their current values.
        this.liked = newComment.liked;
        this.collected = newComment.collected;
        this.likeCount = newComment.likeCount;
        this.commentCount = newComment.commentCount;
        this.repostCount = newComment.repostCount;
        // The field keeps its current list object, which is passed to ListUtilsKt.replace with the
        // new pictures rather than reassigned.
        ListUtilsKt.replace(this.pictures, newComment.pictures);
        this.status = newComment.status;
        this.replyCount = newComment.replyCount;
        /**
         * 刷新的时候，无论是普通的，还是折叠后的评论都替换
         */
        this.content = newComment.content;
        this.collapsed = newComment.collapsed;
        this.collapsible = newComment.collapsible;
        this.pinned = newComment.pinned;
        this.isPinned = newComment.isPinned;
        this.pinnable = newComment.pinnable;
        this.isTextFieldDisabled = newComment.isTextFieldDisabled;
        this.endowCount = newComment.endowCount;
        this.endowed = newComment.endowed;
        return true;
    }

    @Override
    public void setPageNameValue(int name, int value) {
        super.setPageNameValue(name, value);
        // Hot replies and the author receive the same value after the comment itself; user is
        // null-checked, while hotReplies starts as a list in both constructors.
        for (Comment e : hotReplies) {
            e.setPageNameValue(name, value);
        }
        if (user != null) {
            user.setPageNameValue(name, value);
        }
    }

    @Override
    public void setPageRefValue(String key, String value) {
        super.setPageRefValue(key, value);
        for (Comment e : hotReplies) {
            e.setPageRefValue(key, value);
        }
        if (user != null) {
            user.setPageRefValue(key, value);
        }
    }

    public boolean isPrimary() {
        // Level 1 marks a top-level comment; isPrimaryReplied also requires at least one reply.
        return level == 1;
    }

    public boolean isPrimaryReplied() {
        return isPrimary() && replyCount > 0;
    }

    public boolean canShowReply() {
        return !disableShowReply && replyToComment != null;
    }

    public void disableShowReplyIfNeed() {
        // Only level-2 comments get the flag, which makes canShowReply return false for them even
        // when replyToComment is set.
        if (this.level == 2) {
            this.disableShowReply = true;
        }
    }

    /**
     * @param target 目标动态(UGC message)
     * @return 是否为评论所属的动态
     */
    public boolean isTarget(TypeNeo target) {
        // Matches when the target type and target id both equal the given item's type() and id();
        // TextUtils.equals treats two nulls as equal.
        return TextUtils.equals(this.targetType, target.type()) &&
                TextUtils.equals(this.targetId, target.id());
    }

    public boolean commentEquals(Comment comment) {
        // Uses the same three fields as stableId, compared one by one; null fields are equal to
        // each other.
        return TextUtils.equals(id, comment.id) &&
                TextUtils.equals(targetId, comment.targetId) &&
                TextUtils.equals(targetType, comment.targetType);
    }

    @Override
    public String stableId() {
        // Plain concatenation: id "c1", targetType "POST" and targetId "p9" give "c1POSTp9", and a
        // null field prints as "null".
        return String.format("%s%s%s", id, targetType, targetId);
    }

    @Override
    public int hashCode() {
        int result = 17;

        // Depends only on stableId, in line with equals: 31 * 17 + stableId().hashCode(), that is
        // 527 plus the string's hash.
        result = 31 * result + stableId().hashCode();

        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // Any StableItem with the same stableId counts as equal, even one of another class.
        if (obj instanceof StableItem) {
            StableItem stableItem = (StableItem) obj;
            return stableId().equals(stableItem.stableId());
        }
        return super.equals(obj);
    }

    @Override
    public Map<String, Object> getReadExtraParams() {
        // Adds targetType to the base read extras, so the base map must accept writes.
        Map<String, Object> ext = super.getReadExtraParams();
        ext.put("targetType", targetType);
        return ext;
    }

    /**
     * content 里的 \r 统一替换为 \n
     *
     * @return 替换后的 content，content 为空时返回空串
     */
    public String getTextContent() {
        // The regex "\\r" matches each carriage return, so "a\r\nb" becomes "a\n\nb", and null
        // content gives "".
        return NullSafe.stringOrEmpty(content).replaceAll("\\r", "\n");
    }

    public boolean hasTextContent() {
        return !TextUtils.isEmpty(getTextContent());
    }

    @Override
    public String getContent() {
        // Appends "[图片]" when there is a picture: text "hi" with a picture gives "hi[图片]", and a
        // picture alone gives "[图片]".
        return String.format(Locale.CHINA, "%s%s", getTextContent(), hasPic() ? "[图片]" : "");
    }

    /**
     * 判断评论里是否有不喜欢原因
     *
     * @return 有为true, 无为false
     */
    @Override
    public boolean hasDislikeReason() {
        return DislikeUtils.hasDislikeReasons(this);
    }

    @Override
    public String markContent() {
        // Text only, without the picture marker that getContent adds.
        return getTextContent();
    }

    public String screenName() {
        // Returns an empty string when no author is attached.
        return user == null ? "" : user.screenName();
    }

    public String username() {
        return user.id();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The order must match the Parcel constructor exactly, after the UgcMessage fields. Each
        // boolean goes out as one byte, 1 or 0, and any nonzero byte reads back as true.
        dest.writeString(this.targetType);
        dest.writeString(this.targetId);
        dest.writeString(this.threadId);
        dest.writeInt(this.level);
        dest.writeInt(this.replyCount);
        dest.writeList(this.hotReplies);
        dest.writeParcelable(this.replyToComment, flags);
        dest.writeByte(this.hideable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.collapsed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.collapsible ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPinned ? (byte) 1 : (byte) 0);
        dest.writeByte(this.pinnable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isTextFieldDisabled ? (byte) 1 : (byte) 0);
        dest.writeInt(this.endowCount);
        dest.writeByte(this.endowed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAuthorLiked ? (byte) 1 : (byte) 0);
        dest.writeString(this.targetAuthorId);
    }

    protected Comment(Parcel in) {
        super(in);
        this.targetType = in.readString();
        this.targetId = in.readString();
        this.threadId = in.readString();
        this.level = in.readInt();
        this.replyCount = in.readInt();
        // A fresh list is created before readList fills it, using Comment's class loader for each
        // reply.
        this.hotReplies = new ArrayList<>();
        in.readList(this.hotReplies, Comment.class.getClassLoader());
        // Read with the same class loader; comes back null when no reply target was written.
        this.replyToComment = in.readParcelable(Comment.class.getClassLoader());
        this.hideable = in.readByte() != 0;
        this.collapsed = in.readByte() != 0;
        this.collapsible = in.readByte() != 0;
        this.isPinned = in.readByte() != 0;
        this.pinnable = in.readByte() != 0;
        this.isTextFieldDisabled = in.readByte() != 0;
        this.endowCount = in.readInt();
        this.endowed = in.readByte() != 0;
        this.isAuthorLiked = in.readByte() !=0;
        this.targetAuthorId = in.readString();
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

    @Override
    public int describeContents() {
        return ParcelableHelper.describeContents(this);
    }

    @Override
    public String getReadId() {
        return ReadInfoUtils.extractReadId(this);
    }

    @Override
    public String getReadType() {
        return ReadInfoUtils.extractReadType(this);
    }
}
