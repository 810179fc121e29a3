/*
 * A ListResponse of TopicBean items, with no members beyond the base type.
 */
package com.weltatix.jike.model.response.topic;

import com.weltatix.jike.model.bean.TopicBean;
import com.weltatix.jike.model.response.base.ListResponse;

public class TopicResponse extends ListResponse<TopicBean> {
}
