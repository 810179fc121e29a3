/*
 * A dislike reason: display text plus a nested Payload, parceled payload first and text second.
 */
package com.weltatix.jike.data.neo.server.meta;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.weltatix.jike.data.message.Payload;
import com.weltatix.jike.data.neo.client.ClientData;

@Keep
public class DislikeReason extends ClientData {
    public Payload payload;
    public String text;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the payload's class name before its fields and accepts null,
        // writing a null marker instead.
        dest.writeParcelable(this.payload, flags);
        dest.writeString(this.text);
    }

    public DislikeReason() {
    }

    protected DislikeReason(Parcel in) {
        // Payload's class loader lets readParcelable resolve the stored class name; a null marker
        // yields null.
        this.payload = in.readParcelable(Payload.class.getClassLoader());
        this.text = in.readString();
    }

    public static final Parcelable.Creator<DislikeReason> CREATOR = new Parcelable.Creator<DislikeReason>() {
        @Override
        public DislikeReason createFromParcel(Parcel source) {
            return new DislikeReason(source);
        }

        @Override
        public DislikeReason[] newArray(int size) {
            return new DislikeReason[size];
        }
    };
}
