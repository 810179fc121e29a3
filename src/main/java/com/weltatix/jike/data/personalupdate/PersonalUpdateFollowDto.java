/*
 * Personal update that also lists the followed users, both as full user objects and as names; the
 * names field maps to the JSON key followingUserNames. Both lists are appended after the base
 * parcel fields.
 */
package com.weltatix.jike.data.personalupdate;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.weltatix.jike.data.user.UserDto;

import java.util.ArrayList;
import java.util.List;

public class PersonalUpdateFollowDto extends PersonalUpdateDto {

    public List<UserDto> followingUsers = new ArrayList<>();
    @SerializedName(value = "followingUserNames")
    public ArrayList<String> followingUsernames = new ArrayList<>();

    public PersonalUpdateFollowDto() {
    }

    protected PersonalUpdateFollowDto(Parcel in) {
        // super must consume all base fields first, so the two follow lists are read from the
        // position where writeToParcel appended them.
        super(in);
        this.followingUsers = in.createTypedArrayList(UserDto.CREATOR);
        this.followingUsernames = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.followingUsers);
        dest.writeStringList(this.followingUsernames);
    }

    public static final Parcelable.Creator<PersonalUpdateFollowDto> CREATOR = new Parcelable.Creator<PersonalUpdateFollowDto>() {
        @Override
        public PersonalUpdateFollowDto createFromParcel(Parcel source) {
            return new PersonalUpdateFollowDto(source);
        }

        @Override
        public PersonalUpdateFollowDto[] newArray(int size) {
            return new PersonalUpdateFollowDto[size];
        }
    };
}
