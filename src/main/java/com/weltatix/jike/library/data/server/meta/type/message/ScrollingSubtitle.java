/*
 * Holds a subtitle's type and text as a tracked item, taking its parcel contents flags and stable
 * id from shared helpers.
 */
package com.weltatix.jike.library.data.server.meta.type.message;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.client.TrackableItem;

import app.feed2.StableIdUtils;

import app.paging.ParcelableHelper;

@Keep
public class ScrollingSubtitle extends TrackableItem {

    public String type;

    public String text;

    public ScrollingSubtitle() {
    }

    @Override
    public int describeContents() {
        return ParcelableHelper.describeContents(this);
    }

    @Override
    public String stableId() {
        return StableIdUtils.extractStableId(this);
    }

}
