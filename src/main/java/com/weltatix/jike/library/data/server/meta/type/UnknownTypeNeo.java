/*
 * A TypeNeo subclass with no fields of its own. It only routes its stable id and parcel flags
 * through the shared helpers, passing itself to them.
 */
package com.weltatix.jike.library.data.server.meta.type;

import androidx.annotation.Keep;

import app.feed2.StableIdUtils;

import app.paging.ParcelableHelper;

@Keep
public class UnknownTypeNeo extends TypeNeo {
    @Override
    public String stableId() {
        return StableIdUtils.extractStableId(this);
    }

    @Override
    public int describeContents() {
        return ParcelableHelper.describeContents(this);
    }
}
