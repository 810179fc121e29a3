/*
 * Deprecated personal update that also carries a comment and a message, and hands page naming to
 * that message. setPageName and pageName therefore throw NullPointerException while message is
 * null. It keeps the base parcel layout and appends its own two fields.
 */
package com.weltatix.jike.data.personalupdate;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltatix.jike.data.base.PageNamed;
import com.weltatix.jike.data.comment.MessageCommentDto;
import com.weltatix.jike.data.message.MessageDto;

@Deprecated
public class PersonalUpdateCreateCommentDto extends PersonalUpdateDto implements PageNamed {
    public MessageCommentDto comment;
    public MessageDto message;

    @Override
    public void setPageName(String pageName) {
        message.setPageName(pageName);
    }

    @Override
    public String pageName() {
        return message.pageName();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first, so the Parcel constructor can let super consume them before it
        // reads comment and message.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.comment, flags);
        dest.writeParcelable(this.message, flags);
    }

    public PersonalUpdateCreateCommentDto() {
    }

    /**
     * Reads in the same order writeToParcel wrote; a mismatch would shift every later field.
     */
    protected PersonalUpdateCreateCommentDto(Parcel in) {
        super(in);
        this.comment = in.readParcelable(MessageCommentDto.class.getClassLoader());
        this.message = in.readParcelable(MessageDto.class.getClassLoader());
    }

    public static final Parcelable.Creator<PersonalUpdateCreateCommentDto> CREATOR =
            new Parcelable.Creator<PersonalUpdateCreateCommentDto>() {
                @Override
                public PersonalUpdateCreateCommentDto createFromParcel(Parcel source) {
                    return new PersonalUpdateCreateCommentDto(source);
                }

                @Override
                public PersonalUpdateCreateCommentDto[] newArray(int size) {
                    return new PersonalUpdateCreateCommentDto[size];
                }
            };
}
