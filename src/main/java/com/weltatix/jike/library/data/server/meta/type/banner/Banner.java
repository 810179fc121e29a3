/*
 * Feed banner with a link, a picture and text, whose tracking properties are reused as its
 * read-tracking extras. eventProperties() adds the banner's id, title, subtitle and content on top
 * of the base map, and getReadExtraParams() copies that map.
 */
package com.weltatix.jike.library.data.server.meta.type.banner;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.server.meta.Picture;
import com.weltatix.jike.library.data.server.meta.type.TypeNeo;

import java.util.HashMap;
import java.util.Map;

import app.feed2.ReadInfoUtils;
import app.feed2.ReadItem;
import app.feed2.StableIdUtils;

import app.paging.ParcelableHelper;

@Keep
public class Banner extends TypeNeo implements ReadItem {
    public String id;
    public String title;
    public String subtitle;
    public String url;
    public String name;
    public Picture picture;
    public String content;

    @Override
    public String stableId() {
        return StableIdUtils.extractStableId(this);
    }

    @Override
    public Map<String, Object> eventProperties() {
        // Writes into the map returned by the superclass, so that map must be mutable; keys set
        // here replace any base keys with the same name.
        Map<String, Object> properties = super.eventProperties();
        properties.put("content_id", id);
        properties.put("title", title);
        properties.put("subtitle", subtitle);
        properties.put("content", content);
        return properties;
    }

    @Override
    public int describeContents() {
        return ParcelableHelper.describeContents(this);
    }

    @Override
    public String getReadId() {
        return ReadInfoUtils.extractReadId(this);
    }

    @Override
    public String getReadType() {
        return ReadInfoUtils.extractReadType(this);
    }

    @Override
    public Map<String, Object> getReadExtraParams() {
        // Copies into a new HashMap, so a caller adding read keys does not change the map that
        // eventProperties() returned.
        return new HashMap<>(eventProperties());
    }
}
