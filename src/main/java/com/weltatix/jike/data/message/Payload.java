/*
 * Parcelable bag of seven nullable strings that DislikeReason embeds; writeToParcel and the Parcel
 * constructor move the fields in one fixed order.
 */
package com.weltatix.jike.data.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.weltatix.jike.data.neo.client.ClientData;

@Keep
public class Payload extends ClientData {
    public String feedType;
    public String id;
    public String key;
    public String reason;
    public String subtitle;
    public String topicId;
    public String type;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the reads in the Parcel constructor exactly; swapping two
        // lines would silently put, say, the key value into id on the reading side.
        dest.writeString(this.feedType);
        dest.writeString(this.id);
        dest.writeString(this.key);
        dest.writeString(this.reason);
        dest.writeString(this.subtitle);
        dest.writeString(this.topicId);
        dest.writeString(this.type);
    }

    public static final Parcelable.Creator<Payload> CREATOR = new Parcelable.Creator<Payload>() {
        @Override
        public Payload createFromParcel(Parcel source) {
            return new Payload(source);
        }

        @Override
        public Payload[] newArray(int size) {
            return new Payload[size];
        }
    };

    public Payload() {
    }

    /**
     * Rebuilds an instance from a parcel written by writeToParcel; each readString returns null
     * where null was written.
     */
    protected Payload(Parcel in) {
        this.feedType = in.readString();
        this.id = in.readString();
        this.key = in.readString();
        this.reason = in.readString();
        this.subtitle = in.readString();
        this.topicId = in.readString();
        this.type = in.readString();
    }
}
