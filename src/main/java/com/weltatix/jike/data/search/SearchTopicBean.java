/*
 * Search result wrapping a topic, which entity() returns.
 */
package com.weltatix.jike.data.search;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.JBean;
import com.weltatix.jike.data.topic.TopicBean;

@JsonType
public class SearchTopicBean extends SearchBean {
    public TopicBean item;

    @Override
    public JBean entity() {
        return item;
    }

    /**
     * True only when bean is this type and its item is a non-null TopicBean. A null bean gives
     * false.
     */
    public static boolean isSearchTopic(SearchBean bean) {
        return bean instanceof SearchTopicBean && bean.entity() instanceof TopicBean;
    }
}
