/*
 * Gives ListResponse a concrete RecommendTopic element type as its own named, kept class.
 */
package com.weltatix.jike.library.data.server.response;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.domain.ListResponse;
import com.weltatix.jike.library.data.server.meta.recommend.item.RecommendTopic;

@Keep
public class RecommendTopicListResponse extends ListResponse<RecommendTopic> {
}
