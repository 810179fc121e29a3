/*
 * Comment that belongs to a personal update, and personalUpdateId is its host id when updateSelf
 * matches comments. It can be shared and liked and reports PERSONAL_UPDATE_COMMENT as its read
 * type. Hot replies are typed to this class and returned through a narrowed getHotReplies. Its
 * Parcel layout is the base fields followed by the update id and the hot replies.
 */
package com.weltatix.jike.data.comment;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 动态评论
 */

public class PersonalUpdateCommentDto extends BaseCommentDto {

    protected String personalUpdateId;
    public List<PersonalUpdateCommentDto> hotReplies = new ArrayList<>();

    public PersonalUpdateCommentDto() {
    }

    @Override
    public String jid() {
        // Locale.US gives a fixed formatting locale; the key is the base key followed by the
        // update id.
        return String.format(Locale.US, "%s%s", super.jid(), personalUpdateId);
    }

    @Override
    public String hostId() {
        return personalUpdateId;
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
        return BaseCommentDto.PERSONAL_UPDATE_COMMENT;
    }

    @Override
    public List<PersonalUpdateCommentDto> getHotReplies() {
        // Narrowed return type so callers get PersonalUpdateCommentDto items without casting.
        return hotReplies;
    }

    protected PersonalUpdateCommentDto(Parcel in) {
        super(in);
        personalUpdateId = in.readString();
        // Reads into the list set by the field initializer, recursing through this CREATOR, in the
        // same order writeToParcel uses.
        in.readTypedList(hotReplies, CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(personalUpdateId);
        dest.writeTypedList(hotReplies);
    }

    public static final Creator<PersonalUpdateCommentDto> CREATOR = new Creator<PersonalUpdateCommentDto>() {
        @Override
        public PersonalUpdateCommentDto createFromParcel(Parcel in) {
            return new PersonalUpdateCommentDto(in);
        }

        @Override
        public PersonalUpdateCommentDto[] newArray(int size) {
            return new PersonalUpdateCommentDto[size];
        }
    };
}
