/*
 * A recommendation list specialised to RecommendTopic items. It adds no fields, and its stable id
 * and contents flags come from the shared helpers.
 */
package com.weltatix.jike.library.data.server.meta.recommend;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.server.meta.recommend.item.RecommendTopic;

import app.feed2.StableIdUtils;

import app.paging.ParcelableHelper;

@Keep
public class TopicRecommend extends ListRecommend<RecommendTopic> {

    @Override
    public int describeContents() {
        return ParcelableHelper.describeContents(this);
    }

    @Override
    public String stableId() {
        return StableIdUtils.extractStableId(this);
    }

}
