/*
 * A reason the user can pick for disliking something, holding display text plus a payload. It is
 * Parcelable so it can be passed between Android components.
 */
package com.weltatix.jike.data.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltatix.jike.data.base.BaseDto;

/**
 * 不喜欢的原因
 */

public class DislikeReasonDto extends BaseDto implements Parcelable {
    public PayloadDto payload;
    public String text;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The payload is written first and then the text. The Parcel constructor reads them back
        // in that same order, so changing the order on either side breaks unparceling.
        dest.writeParcelable(payload, flags);
        dest.writeString(this.text);
    }

    public DislikeReasonDto() {
    }

    protected DislikeReasonDto(Parcel in) {
        // PayloadDto's class loader is passed so the nested Parcelable can be instantiated.
        this.payload = in.readParcelable(PayloadDto.class.getClassLoader());
        this.text = in.readString();
    }

    public static final Creator<DislikeReasonDto> CREATOR = new Creator<DislikeReasonDto>() {
        @Override
        public DislikeReasonDto createFromParcel(Parcel source) {
            return new DislikeReasonDto(source);
        }

        @Override
        public DislikeReasonDto[] newArray(int size) {
            return new DislikeReasonDto[size];
        }
    };
}
