/*
 * Holds a picture URL and a target URL for a publish button, parceled as two strings.
 */
package com.weltatix.jike.library.data.server.meta.topic;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class PublishButton implements Parcelable {
    public String picUrl;
    public String url;

    public PublishButton() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.picUrl);
        dest.writeString(this.url);
    }

    /**
     * Reads picUrl before url, matching writeToParcel.
     */
    protected PublishButton(Parcel in) {
        this.picUrl = in.readString();
        this.url = in.readString();
    }

    public static final Parcelable.Creator<PublishButton> CREATOR = new Parcelable.Creator<PublishButton>() {
        @Override
        public PublishButton createFromParcel(Parcel source) {
            return new PublishButton(source);
        }

        @Override
        public PublishButton[] newArray(int size) {
            return new PublishButton[size];
        }
    };
}
