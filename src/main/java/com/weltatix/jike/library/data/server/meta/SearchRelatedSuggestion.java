/*
 * Holds one related search suggestion with its text, icon, description, keyword and url, on top of
 * TypeNeo. The Parcel description and stable id come from shared helpers.
 */
package com.weltatix.jike.library.data.server.meta;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.server.meta.type.TypeNeo;

import app.feed2.StableIdUtils;

import app.paging.ParcelableHelper;

@Keep
public class SearchRelatedSuggestion extends TypeNeo {

    public String suggestion;

    public String icon;

    public String description;

    public String keyword;

    public String url;


    @Override
    public int describeContents() {
        return ParcelableHelper.describe(this);
    }

    @Override
    public String stableId() {
        return StableIdUtils.extractStableId(this);
    }
}
