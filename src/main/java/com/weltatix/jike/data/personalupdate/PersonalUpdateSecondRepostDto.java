/*
 * A personal update that wraps another update it reposts. It adds the nested update to the
 * parent's parcel data and counts a missing nested update as a deleted target.
 */
package com.weltatix.jike.data.personalupdate;

import android.os.Parcel;
import android.os.Parcelable;

public class PersonalUpdateSecondRepostDto extends PersonalUpdateDto {

    public PersonalUpdateDto repostPersonalUpdate;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the parent's fields, so the parcel constructor must read it at that same
        // position.
        dest.writeParcelable(this.repostPersonalUpdate, flags);
    }

    public PersonalUpdateSecondRepostDto() {
    }

    protected PersonalUpdateSecondRepostDto(Parcel in) {
        super(in);
        // Reads the nested update in the same order it was written. PersonalUpdateDto's class
        // loader resolves whichever subclass was written.
        this.repostPersonalUpdate = in.readParcelable(PersonalUpdateDto.class.getClassLoader());
    }

    public static final Parcelable.Creator<PersonalUpdateSecondRepostDto> CREATOR = new Parcelable.Creator<PersonalUpdateSecondRepostDto>() {
        @Override
        public PersonalUpdateSecondRepostDto createFromParcel(Parcel source) {
            return new PersonalUpdateSecondRepostDto(source);
        }

        @Override
        public PersonalUpdateSecondRepostDto[] newArray(int size) {
            return new PersonalUpdateSecondRepostDto[size];
        }
    };

    @Override
    public boolean isTargetDeleted() {
        // A repost whose nested update is null counts as deleted, even when the parent reports its
        // own target as present.
        return super.isTargetDeleted() || repostPersonalUpdate == null;
    }
}
