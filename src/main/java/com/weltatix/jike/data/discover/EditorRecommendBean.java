/*
 * Plain @JsonType bean, not a JBean, holding a title, count, topic list and load-more path.
 */
package com.weltatix.jike.data.discover;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.topic.TopicBean;

import java.util.ArrayList;
import java.util.List;

@JsonType
public class EditorRecommendBean {
    public String title;
    public int count;

    /**
     * Starts as an empty list, not null.
     */
    public List<TopicBean> topics = new ArrayList<>();

    public String loadMorePath;
}
