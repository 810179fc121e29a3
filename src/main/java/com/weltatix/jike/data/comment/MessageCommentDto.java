/*
 * Comment that belongs to a message, and messageId serves as its host id for updateSelf matching.
 * It can be shared and liked, reports MESSAGE_COMMENT as its read type and carries nested hot
 * replies. Its Parcel layout is the base fields followed by messageId and the hot-reply list.
 */
package com.weltatix.jike.data.comment;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息评论：MessageComment
 */

public class MessageCommentDto extends BaseCommentDto {

    protected String messageId;
    public List<MessageCommentDto> hotReplies = new ArrayList<>();

    public MessageCommentDto() {
    }

    @Override
    public String jid() {
        // Appends messageId to the base key, e.g. "c1false" plus "m9" gives "c1falsem9".
        return String.format("%s%s", super.jid(), messageId);
    }

    @Override
    public String hostId() {
        return messageId;
    }

    @Override
    public boolean sharable() {
        return true;
    }

    @Override
    public boolean likable() {
        return true;
    }

    @Override
    public String getReadType() {
        return BaseCommentDto.MESSAGE_COMMENT;
    }

    @Override
    public List<? extends BaseCommentDto> getHotReplies() {
        return hotReplies;
    }

    protected MessageCommentDto(Parcel in) {
        super(in);
        messageId = in.readString();
        // Fills the list set by the field initializer. Each reply is read back through this same
        // CREATOR, so nesting recurses, and the order must mirror writeToParcel.
        in.readTypedList(hotReplies, CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(messageId);
        dest.writeTypedList(hotReplies);
    }

    public static final Parcelable.Creator<MessageCommentDto> CREATOR = new Parcelable.Creator<MessageCommentDto>() {
        @Override
        public MessageCommentDto createFromParcel(Parcel in) {
            return new MessageCommentDto(in);
        }

        @Override
        public MessageCommentDto[] newArray(int size) {
            return new MessageCommentDto[size];
        }
    };
}
