/*
 * The generic base for recommendation lists. It adds dislike reasons, a title, a subtitle and a
 * paging key to a ListContainer of trackable items. Stable id and parcel contents flags come from
 * shared helpers.
 */
package com.weltatix.jike.library.data.server.meta.recommend;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.client.TrackableItem;
import com.weltatix.jike.library.data.server.meta.DislikeReason;
import com.weltatix.jike.library.data.server.meta.type.container.ListContainer;

import java.util.ArrayList;
import java.util.List;

import app.feed2.StableIdUtils;

import app.paging.ParcelableHelper;

@Keep
public abstract class ListRecommend<T extends TrackableItem> extends ListContainer<T> {

    public List<DislikeReason> dislikeReasons = new ArrayList<>();
    /**
     * Defaults to "" so a title that is never set reads as empty, not null. The same holds for
     * subtitle.
     */
    public String title = "";
    public String subtitle = "";

    /**
     * Declared as Object, so it can hold any key type that the next page request uses.
     */
    public Object loadMoreKey;

    @Override
    public int describeContents() {
        return ParcelableHelper.describeContents(this);
    }

    @Override
    public String stableId() {
        return StableIdUtils.extractStableId(this);
    }

}
