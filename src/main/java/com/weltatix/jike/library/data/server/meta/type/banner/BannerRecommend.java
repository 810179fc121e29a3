/*
 * A ListRecommend whose entries are Banner objects. It adds no state and passes itself to the
 * shared stable-id and parcel helpers.
 */
package com.weltatix.jike.library.data.server.meta.type.banner;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.server.meta.recommend.ListRecommend;

import app.feed2.StableIdUtils;

import app.paging.ParcelableHelper;

@Keep
public class BannerRecommend extends ListRecommend<Banner> {
    @Override
    public String stableId() {
        return StableIdUtils.extractStableId(this);
    }

    @Override
    public int describeContents() {
        return ParcelableHelper.describeContents(this);
    }
}
