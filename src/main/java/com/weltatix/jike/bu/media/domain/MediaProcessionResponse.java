/*
 * Holds a processing result (url, body, next, a flag and string headers) and moves it through a
 * Parcel. writeToParcel and the Parcel constructor must keep the same field order: three strings,
 * one byte for the flag, an int count, then alternating header keys and values.
 */
package com.weltatix.jike.bu.media.domain;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

import app.paging.ParcelableHelper;
import app.paging.ParcelLike;

@Keep
public class MediaProcessionResponse implements ParcelLike {

    public String url;
    public String body;
    public String next;
    public boolean supportJalmeRex;
    public HashMap<String, String> headerMap = new HashMap<>();

    @Override
    public int describeContents() {
        // Delegates to ParcelableHelper rather than returning a fixed value.
        return ParcelableHelper.describeContents(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.body);
        dest.writeString(this.next);
        // The flag travels as one byte, 1 for true and 0 for false, and is read back as true for
        // any nonzero byte.
        dest.writeByte((byte) (this.supportJalmeRex ? 1 : 0));
        // The count goes first so the reader knows how many key/value pairs follow; an empty map
        // writes 0 and no pairs.
        dest.writeInt(this.headerMap.size());
        for (Map.Entry<String, String> entry : this.headerMap.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    public MediaProcessionResponse() {
    }

    protected MediaProcessionResponse(Parcel in) {
        this.url = in.readString();
        this.body = in.readString();
        this.next = in.readString();
        this.supportJalmeRex = in.readByte() != 0;
        int mapSize = in.readInt();
        // Sized from the count just read; a count of 0 yields an empty map and skips the loop.
        this.headerMap = new HashMap<>(mapSize);
        for (int i = 0; i < mapSize; i++) {
            String key = in.readString();
            String value = in.readString();
            this.headerMap.put(key, value);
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
