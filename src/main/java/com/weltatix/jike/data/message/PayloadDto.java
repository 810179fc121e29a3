/*
 * Carries seven string fields describing a feed payload and moves them through an Android Parcel.
 * writeToParcel and the Parcel constructor handle the fields in the same declaration order, and
 * that order is the only thing linking each written string to its field.
 */
package com.weltatix.jike.data.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltatix.jike.data.base.BaseDto;

public class PayloadDto extends BaseDto implements Parcelable {
    public String feedType;
    public String id;
    public String key;
    public String reason;
    public String subtitle;
    public String topicId;
    public String type;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.feedType);
        dest.writeString(this.id);
        dest.writeString(this.key);
        dest.writeString(this.reason);
        dest.writeString(this.subtitle);
        dest.writeString(this.topicId);
        dest.writeString(this.type);
    }

    public PayloadDto() {
    }

    protected PayloadDto(Parcel in) {
        // Reads back in the order writeToParcel used. Parcel.readString returns null for a null
        // that was written, so unset fields stay null.
        this.feedType = in.readString();
        this.id = in.readString();
        this.key = in.readString();
        this.reason = in.readString();
        this.subtitle = in.readString();
        this.topicId = in.readString();
        this.type = in.readString();
    }

    /**
     * Lets Parcel and Bundle recreate PayloadDto instances through the protected constructor.
     */
    public static final Parcelable.Creator<PayloadDto> CREATOR = new Parcelable.Creator<PayloadDto>() {
        @Override
        public PayloadDto createFromParcel(Parcel source) {
            return new PayloadDto(source);
        }

        @Override
        public PayloadDto[] newArray(int size) {
            return new PayloadDto[size];
        }
    };
}
