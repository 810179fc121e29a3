/*
 * List response of TopicBean items plus one isPrivate flag for the whole list.
 */
package com.weltatix.jike.data.topic;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.ListResponse;

@JsonType
public class TopicListResponse extends ListResponse<TopicBean> {

    public boolean isPrivate;
}
