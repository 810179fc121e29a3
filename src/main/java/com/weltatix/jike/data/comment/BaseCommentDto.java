/*
 * Shared comment model for threaded comments. Two instances are the same comment when both
 * commentId and the subclass-defined hostId match. updateSelf then copies only the counters and
 * status from a fresh copy. setPageName spreads the page name down into any hot replies.
 * Subclasses add host ids, share and like flags, read types and hot replies, and append their own
 * fields to the Parcel after the fields written here.
 */
package com.weltatix.jike.data.comment;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.util.Timestamp;
import com.weltatix.jike.core.util.StringUtils;
import com.weltatix.jike.data.base.BaseDto;
import com.weltatix.jike.data.base.PageNamed2;
import com.weltatix.jike.data.user.UserDto;

import java.util.List;
import java.util.Map;

/**
 * 评论基类（包含楼中楼）
 */

public class BaseCommentDto extends BaseDto implements Parcelable, PageNamed2 {
    /**
     * Values of type: isMessageComment tests the first, and subclasses return these from
     * getReadType.
     */
    public static final String MESSAGE_COMMENT = "MESSAGE_COMMENT";
    public static final String PERSONAL_UPDATE_COMMENT = "PERSONAL_UPDATE_COMMENT";

    public static final String STATUS_NORMAL = "NORMAL";
    public static final String STATUS_DELETED = "DELETED";

    /**
     * A level of 1 marks a top-level comment for isPrimary.
     */
    public int level;

    /**
     * Transient UI flags that are not parceled, so a rebuilt copy has both false.
     */
    public transient boolean disableShowReply;
    public transient boolean disableReply;

    public String threadId;
    public String commentId;

    public UserDto user;

    public BaseCommentDto replyToComment;

    /**
     * Read it through getContent, which returns "" for null.
     */
    protected String content;

    public int replyCount;

    public int likes;
    public boolean liked;

    public Timestamp createdAt = Timestamp.unset();
    public boolean isHot;

    public String status;

    public String type;

    private transient String pageName;

    @Override
    public String jid() {
        // A hot copy and a normal copy of one comment get different keys, e.g. "c1true" and
        // "c1false".
        return String.format("%s%s", commentId, isHot);
    }

    public boolean isValid() {
        return STATUS_NORMAL.equals(status);
    }

    /**
     * 展示的名字
     */
    public String getScreenName() {
        return user == null ? "" : user.screenName();
    }

    public String getContent() {
        // "\\r" matches a carriage-return character, so "a\r\nb" becomes "a\n\nb".
        return StringUtils.nullToEmpty(content).replaceAll("\\r", "\n");
    }

    public boolean isMessageComment() {
        return TextUtils.equals(type, MESSAGE_COMMENT);
    }

    public BaseCommentDto() {
    }

    // 更新自己
    public boolean updateSelf(BaseCommentDto newComment) {
        // Returns false for a different comment and for the very same object. commentEquals calls
        // equals on this commentId and this hostId, so both must be non-null, and newComment must
        // be non-null.
        if (!commentEquals(newComment) || this == newComment) {
            return false;
        } else {
            // Only like state, reply count and status are refreshed; content, user and timestamps
            // stay as they were.
            liked = newComment.liked;
            likes = newComment.likes;
            replyCount = newComment.replyCount;
            status = newComment.status;
            return true;
        }
    }


    private boolean commentEquals(BaseCommentDto comment) {
        return commentId.equals(comment.commentId) && hostId().equals(comment.hostId());
    }


    /**
     * 宿主Id，比如MessageComment所属Message,PersonalUpdateComment所属PersonalUpdate
     */
    public String hostId() {
        // The base returns "", so two base comments with the same commentId count as equal in
        // updateSelf.
        return "";
    }

    public boolean canShowReply() {
        return !disableShowReply && replyToComment != null;
    }

    public boolean sharable() {
        return false;
    }

    public boolean likable() {
        return false;
    }

    public boolean isPrimaryReplied() {
        return isPrimary() && replyCount > 0;
    }

    public boolean isPrimary() {
        return level == 1;
    }

    public List<? extends BaseCommentDto> getHotReplies() {
        return null;
    }

    @Override
    public void setPageName(String pageName) {
        this.pageName = pageName;
        // Recurses so that nested hot replies also share the page name; the base has no replies,
        // so only this instance is set.
        List<? extends BaseCommentDto> replies = getHotReplies();
        if (replies != null) {
            for (BaseCommentDto dto : replies) {
                dto.setPageName(pageName);
            }
        }
    }

    @Override
    public String pageName() {
        return pageName;
    }

    @Override
    public String getReadType() {
        return null;
    }

    @Override
    public String getReadId() {
        return commentId;
    }

    @Override
    public Map<String, Object> getReadExtraParams() {
        return null;
    }


    /**
     * Must read in exactly the order writeToParcel writes; subclass constructors read their own
     * fields after this one returns.
     */
    protected BaseCommentDto(Parcel in) {
        commentId = in.readString();
        content = in.readString();
        user = in.readParcelable(UserDto.class.getClassLoader());
        // writeParcelable records the runtime class, so a subclass reply comes back as that
        // subclass through its own CREATOR.
        replyToComment = in.readParcelable(BaseCommentDto.class.getClassLoader());
        replyCount = in.readInt();
        threadId = in.readString();
        liked = in.readByte() != 0;
        likes = in.readInt();
        createdAt = in.readParcelable(Timestamp.class.getClassLoader());
        isHot = in.readByte() != 0;
        status = in.readString();
        level = in.readInt();
        pageName = in.readString();
        type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(commentId);
        dest.writeString(content);
        dest.writeParcelable(user, flags);
        dest.writeParcelable(replyToComment, flags);
        dest.writeInt(replyCount);
        dest.writeString(threadId);
        dest.writeByte((byte) (liked ? 1 : 0));
        dest.writeInt(likes);
        dest.writeParcelable(createdAt, flags);
        dest.writeByte((byte) (isHot ? 1 : 0));
        dest.writeString(status);
        dest.writeInt(level);
        dest.writeString(pageName);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Always builds the base class; each subclass declares its own CREATOR.
     */
    public static final Creator<BaseCommentDto> CREATOR = new Creator<BaseCommentDto>() {
        @Override
        public BaseCommentDto createFromParcel(Parcel in) {
            return new BaseCommentDto(in);
        }

        @Override
        public BaseCommentDto[] newArray(int size) {
            return new BaseCommentDto[size];
        }
    };
}
