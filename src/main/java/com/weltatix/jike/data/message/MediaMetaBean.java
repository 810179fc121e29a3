/*
 * Holds media metadata from JSON and picks one playable URL: the playlist when non-empty,
 * otherwise the first source, or null when the source list is also empty.
 */
package com.weltatix.jike.data.message;

import android.text.TextUtils;

import com.weltatix.jike.data.JsonType;

import java.util.ArrayList;
import java.util.List;

@JsonType
public class MediaMetaBean {

    protected List<String> source = new ArrayList<>();

    protected String playlist;

    public String getMediaUrl() {
        if (!TextUtils.isEmpty(playlist)) {
            return playlist;
        }
        return source.isEmpty() ? null : source.get(0);
    }
}
