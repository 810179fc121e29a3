/*
 * Binds the list recommendation to topic items and adds no fields of its own.
 */
package com.weltatix.jike.data.neo.server.meta.recommend;

import android.support.annotation.Keep;

import com.weltatix.jike.data.neo.server.meta.recommend.item.RecommendTopic;

@Keep
public class TopicRecommend extends ListRecommend<RecommendTopic> {
}
