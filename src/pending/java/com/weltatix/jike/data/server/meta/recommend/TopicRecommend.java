/*
 * A recommendation list whose elements are recommended topics, inheriting title, subtitle, dislike
 * reasons and the load-more key.
 */
package com.weltatix.jike.data.server.meta.recommend;

import androidx.annotation.Keep;

import com.weltatix.jike.core.domain.ContentsDescriber;
import app.feed2.StableIdUtils;
import com.weltatix.jike.library.data.server.meta.recommend.item.RecommendTopic;

@Keep
public class TopicRecommend extends ListRecommend<RecommendTopic> {

    @Override
    public int describeContents() {
        return ContentsDescriber.describeContents(this);
    }

    @Override
    public String stableId() {
        return StableIdUtils.extractStableId(this);
    }
}
