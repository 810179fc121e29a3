/*
 * List response typed to RecommendTopicBean items.
 */
package com.weltatix.jike.data.topic;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.ListResponse;

@JsonType
public class RecommendTopicListResponse extends ListResponse<RecommendTopicBean> {
}
