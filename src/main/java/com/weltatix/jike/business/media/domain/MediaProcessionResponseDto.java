/*
 * Carries a media processing response (a URL, a body, a next value and string headers) so it can
 * travel through an Android Parcel. Writing and reading mirror each other field by field: first
 * the three strings in order, then the header count followed by that many key and value pairs.
 */
package com.weltatix.jike.business.media.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class MediaProcessionResponseDto implements Parcelable {

    public String url;
    public String body;
    public String next;
    public HashMap<String, String> headerMap = new HashMap<>();

    public MediaProcessionResponseDto() {
    }

    protected MediaProcessionResponseDto(Parcel in) {
        url = in.readString();
        body = in.readString();
        next = in.readString();
        // Reading must follow writeToParcel's order exactly; for example, with two headers the
        // parcel holds url, body, next, 2, key1, value1, key2, value2.
        int headerMapSize = in.readInt();
        // Sized from the count so the map is filled in one pass; a count of zero gives an empty
        // map, like the default field.
        headerMap = new HashMap<>(headerMapSize);
        for (int i = 0; i < headerMapSize; i++) {
            String key = in.readString();
            String value = in.readString();
            headerMap.put(key, value);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(body);
        dest.writeString(next);
        dest.writeInt(headerMap.size());
        for (Map.Entry<String, String> entry : headerMap.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    public static final Creator<MediaProcessionResponseDto> CREATOR = new Creator<MediaProcessionResponseDto>() {
        @Override
        public MediaProcessionResponseDto createFromParcel(Parcel in) {
            return new MediaProcessionResponseDto(in);
        }

        @Override
        public MediaProcessionResponseDto[] newArray(int size) {
            return new MediaProcessionResponseDto[size];
        }
    };
}
