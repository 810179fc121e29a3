/*
 * A feed item that holds a list of entrance items, each a link URL paired with a picture URL.
 * Stable id and parcel contents flags come from shared helpers.
 */
package com.weltatix.jike.library.data.server.meta.recommend;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.server.meta.type.TypeNeo;

import java.util.ArrayList;
import java.util.List;

import app.feed2.StableIdUtils;

import app.paging.ParcelableHelper;

@Keep
public class FeedEntrances extends TypeNeo {

    public List<FeedEntranceItem> items = new ArrayList<>();

    /**
     * Plain holder that does not implement Parcelable itself.
     */
    @Keep
    public static class FeedEntranceItem {
        public String url;
        public String picUrl;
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
