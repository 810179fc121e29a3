/*
 * A subscribe update that adds no fields of its own. Its parcel layout is exactly that of the
 * topics parent, and it relies on the parent for both writing and reading.
 */
package com.weltatix.jike.data.personalupdate;

import android.os.Parcel;
import android.os.Parcelable;

public class PersonalUpdateSubscribeDto extends PersonalUpdateTopicsDto {

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only delegates, so the written data matches what the parent's constructor reads.
        super.writeToParcel(dest, flags);
    }

    public PersonalUpdateSubscribeDto() {
    }

    protected PersonalUpdateSubscribeDto(Parcel in) {
        super(in);
    }

    /**
     * Creator that Parcelable requires; it rebuilds instances through the protected constructor.
     */
    public static final Parcelable.Creator<PersonalUpdateSubscribeDto> CREATOR = new Parcelable.Creator<PersonalUpdateSubscribeDto>() {
        @Override
        public PersonalUpdateSubscribeDto createFromParcel(Parcel source) {
            return new PersonalUpdateSubscribeDto(source);
        }

        @Override
        public PersonalUpdateSubscribeDto[] newArray(int size) {
            return new PersonalUpdateSubscribeDto[size];
        }
    };
}
