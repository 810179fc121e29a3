/*
 * Binds ListResponse to RecommendTopic, giving a concrete kept type for a list of recommended
 * topics.
 */
package com.weltatix.jike.data.neo.server.response;

import android.support.annotation.Keep;

import com.weltatix.jike.core.domain.ListResponse;
import com.weltatix.jike.data.neo.server.meta.recommend.item.RecommendTopic;

@Keep
public class RecommendTopicListResponse extends ListResponse<RecommendTopic> {

}
