/*
 * Repost personal update that adds a message, a reply comment, created and updated times, and a
 * sync comment id. It treats a missing message as a deleted target and appends its fields after
 * the base parcel layout.
 */
package com.weltatix.jike.data.personalupdate;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.util.Timestamp;
import com.weltatix.jike.data.comment.BaseCommentDto;
import com.weltatix.jike.data.message.MessageDto;

public class PersonalUpdateRepostDto extends PersonalUpdateDto {

    public MessageDto message;
    public Timestamp createdAt = Timestamp.unset();
    public Timestamp updatedAt = Timestamp.unset();
    public BaseCommentDto replyToComment;
    public String syncCommentId;

    public PersonalUpdateRepostDto() {
    }

    protected PersonalUpdateRepostDto(Parcel in) {
        // Reads the message, reply comment, created time, updated time and sync id in the order
        // writeToParcel writes them after super.
        super(in);
        this.message = in.readParcelable(MessageDto.class.getClassLoader());
        this.replyToComment = in.readParcelable(BaseCommentDto.class.getClassLoader());
        this.createdAt = in.readParcelable(Timestamp.class.getClassLoader());
        this.updatedAt = in.readParcelable(Timestamp.class.getClassLoader());
        this.syncCommentId = in.readString();
    }

    @Override
    public String getContent() {
        // Never returns null, and skips the base class's action check and its debug log.
        return !TextUtils.isEmpty(content) ? content : "";
    }

    @Override
    public boolean isTargetDeleted() {
        // A repost whose message is null counts as deleted even if targetStatus is NORMAL.
        return super.isTargetDeleted() || message == null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.message, flags);
        dest.writeParcelable(this.replyToComment, flags);
        dest.writeParcelable(this.createdAt, flags);
        dest.writeParcelable(this.updatedAt, flags);
        dest.writeString(this.syncCommentId);
    }

    public static final Parcelable.Creator<PersonalUpdateRepostDto> CREATOR = new Parcelable.Creator<PersonalUpdateRepostDto>() {
        @Override
        public PersonalUpdateRepostDto createFromParcel(Parcel source) {
            return new PersonalUpdateRepostDto(source);
        }

        @Override
        public PersonalUpdateRepostDto[] newArray(int size) {
            return new PersonalUpdateRepostDto[size];
        }
    };
}
