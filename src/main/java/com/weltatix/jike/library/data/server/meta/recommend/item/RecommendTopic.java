/*
 * A topic with a recommendation reason attached. The reason is exposed as its subtitle, and read
 * type, read id and contents flags come from the shared helpers.
 */
package com.weltatix.jike.library.data.server.meta.recommend.item;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.server.meta.topic.Topic;

import app.feed2.ReadInfoUtils;

import app.paging.ParcelableHelper;

@Keep
public class RecommendTopic extends Topic {

    public String recommendReason;

    /**
     * Returns the recommendation reason as is, which may be null.
     */
    public String subtitle() {
        return recommendReason;
    }

    @Override
    public String getReadType() {
        return ReadInfoUtils.extractReadType(this);
    }

    @Override
    public String getReadId() {
        return ReadInfoUtils.extractReadId(this);
    }

    @Override
    public int describeContents() {
        return ParcelableHelper.describeContents(this);
    }


}
