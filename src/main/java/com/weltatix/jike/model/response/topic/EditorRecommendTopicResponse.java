/*
 * A ListResponse of EditorRecommendTopicBean items; it adds no members of its own.
 */
package com.weltatix.jike.model.response.topic;

import com.weltatix.jike.model.bean.EditorRecommendTopicBean;
import com.weltatix.jike.model.response.base.ListResponse;

public class EditorRecommendTopicResponse extends ListResponse<EditorRecommendTopicBean> {
}
