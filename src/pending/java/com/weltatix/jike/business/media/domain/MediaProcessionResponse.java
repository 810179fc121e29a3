/*
 * Holds the result of a media processing request (a URL, body, next value, string header pairs and
 * a boolean flag) and writes it into a Parcel. The Parcel constructor reads back exactly what
 * writeToParcel writes, with the header map stored as a count followed by that many key/value
 * string pairs.
 */
package com.weltatix.jike.business.media.domain;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.weltatix.jike.core.domain.DomainModel;

import java.util.HashMap;
import java.util.Map;

@Keep
public class MediaProcessionResponse implements DomainModel {
    public String url;
    public String body;
    public String next;
    /**
     * Created at declaration so that a response made with the no-arg constructor can be written
     * without a null map.
     */
    public HashMap<String, String> headerMap = new HashMap<>();
    public boolean isTencentCDN;

    public MediaProcessionResponse() {
    }

    protected MediaProcessionResponse(Parcel in) {
        this.url = in.readString();
        this.body = in.readString();
        this.next = in.readString();
        this.isTencentCDN = in.readByte() != 0;
        // The count written by writeToParcel decides how many key/value pairs follow; a count of 0
        // gives an empty map.
        int size = in.readInt();
        this.headerMap = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            String value = in.readString();
            this.headerMap.put(key, value);
        }
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.body);
        dest.writeString(this.next);
        // Same order as the Parcel constructor reads: flag first, then map size
        dest.writeByte(this.isTencentCDN ? (byte) 1 : (byte) 0);
        dest.writeInt(this.headerMap.size());
        // HashMap iteration order is unspecified, which does no harm because the reader just puts
        // each pair back.
        for (Map.Entry<String, String> entry : this.headerMap.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    public static final Parcelable.Creator<MediaProcessionResponse> CREATOR = new Parcelable.Creator<MediaProcessionResponse>() {
        @Override
        public MediaProcessionResponse createFromParcel(Parcel source) {
            return new MediaProcessionResponse(source);
        }

        @Override
        public MediaProcessionResponse[] newArray(int size) {
            return new MediaProcessionResponse[size];
        }
    };
}
