/*
 * Holds a group of recommended topics with a paging key of any type, a strategy string and three
 * tracking flags. Its jid is the JBean default, because the override only delegates to it.
 */
package com.weltatix.jike.data.message;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.JBean;
import com.weltatix.jike.data.topic.RecommendTopicBean;

import java.util.ArrayList;
import java.util.List;

@JsonType
public class TopicRecommendationBean extends JBean {

    public List<RecommendTopicBean> topics = new ArrayList<>();
    public Object loadMoreKey;
    public String strategy;
    public boolean scrollLastTracked;
    public boolean startScrollTracked;
    public boolean tracked;

    @Override
    public String jid() {
        return super.jid();
    }
}
