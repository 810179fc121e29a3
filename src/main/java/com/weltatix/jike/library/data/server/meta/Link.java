/*
 * Link card data built on TypeNeo: a picture, url, title and abstract text, with parcel and
 * stable-id handling delegated to the shared helpers.
 */
package com.weltatix.jike.library.data.server.meta;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.weltatix.jike.library.data.server.meta.type.TypeNeo;

import app.feed2.StableIdUtils;

import app.paging.ParcelableHelper;

@Keep
public class Link extends TypeNeo {
    public String picture;
    public String url;
    public String title;
    /**
     * abstract is a Java keyword, so the JSON field maps onto abstractInfo instead.
     */
    @SerializedName("abstract")
    public String abstractInfo;

    @Override
    public int describeContents() {
        return ParcelableHelper.describeContents(this);
    }

    @Override
    public String stableId() {
        return StableIdUtils.extractStableId(this);
    }
}
