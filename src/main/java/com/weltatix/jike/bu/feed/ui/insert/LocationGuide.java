/*
 * Empty feed item that sets its `type` field to its own simple class name and passes insert type,
 * stable id and parcel contents to shared helpers, so it can be placed into a feed list.
 */
package com.weltatix.jike.bu.feed.ui.insert;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.server.meta.type.TypeNeo;

import app.collections.FeedInsertable;
import app.collections.InsertTypes;

import app.feed2.StableIdUtils;

import app.paging.ParcelableHelper;

@Keep
public class LocationGuide extends TypeNeo implements FeedInsertable {

    public LocationGuide() {
        type = getClass().getSimpleName();
    }

    @Override
    public int insertType() {
        return InsertTypes.insertType(this);
    }

    @Override
    public String stableId() {
        return StableIdUtils.extractStableId(this);
    }

    @Override
    public int describeContents() {
        return ParcelableHelper.describeContents(this);
    }
}
