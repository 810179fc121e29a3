/*
 * Describes a request by its url, body, a next value and headers, and carries it through an
 * Android Parcel. The headers are flattened into a count followed by key and value strings.
 */
package com.weltatix.jike.data.message;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class MediaProcessionResponseDto implements Parcelable {

    public String url;

    //请求的 body
    public String body;

    public String next;

    /**
     * Starts as an empty map, so an instance built with the no-arg constructor can be parceled
     * without headers.
     */
    public Map<String, String> headerMap = new HashMap<>();

    public MediaProcessionResponseDto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.body);
        dest.writeString(this.next);
        // The map must be non-null here because size() is called on it. For two entries the Parcel
        // receives 2, k1, v1, k2, v2.
        dest.writeInt(this.headerMap.size());
        for (Map.Entry<String, String> entry : this.headerMap.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    protected MediaProcessionResponseDto(Parcel in) {
        this.url = in.readString();
        this.body = in.readString();
        this.next = in.readString();
        // The count read first tells how many key/value string pairs follow, and it also presizes
        // the new map.
        int headerMapSize = in.readInt();
        this.headerMap = new HashMap<String, String>(headerMapSize);
        for (int i = 0; i < headerMapSize; i++) {
            String key = in.readString();
            String value = in.readString();
            this.headerMap.put(key, value);
        }
    }

    public static final Parcelable.Creator<MediaProcessionResponseDto> CREATOR = new Parcelable.Creator<MediaProcessionResponseDto>() {
        @Override
        public MediaProcessionResponseDto createFromParcel(Parcel source) {
            return new MediaProcessionResponseDto(source);
        }

        @Override
        public MediaProcessionResponseDto[] newArray(int size) {
            return new MediaProcessionResponseDto[size];
        }
    };
}
