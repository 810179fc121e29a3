/*
 * Personal update subtype that adds no fields: it reuses the PersonalUpdateTopicsDto parcel layout
 * unchanged, and its own CREATOR rebuilds this concrete class rather than the parent.
 */
package com.weltatix.jike.data.personalupdate;

import android.os.Parcel;
import android.os.Parcelable;

public class PersonalUpdateCustomTopicCreatedDto extends PersonalUpdateTopicsDto {

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nothing extra is written, so the Parcel constructor only calls super.
        super.writeToParcel(dest, flags);
    }

    public PersonalUpdateCustomTopicCreatedDto() {
    }

    protected PersonalUpdateCustomTopicCreatedDto(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<PersonalUpdateCustomTopicCreatedDto> CREATOR
            = new Parcelable.Creator<PersonalUpdateCustomTopicCreatedDto>() {
        @Override
        public PersonalUpdateCustomTopicCreatedDto createFromParcel(Parcel source) {
            return new PersonalUpdateCustomTopicCreatedDto(source);
        }

        @Override
        public PersonalUpdateCustomTopicCreatedDto[] newArray(int size) {
            return new PersonalUpdateCustomTopicCreatedDto[size];
        }
    };
}
