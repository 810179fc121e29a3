/*
 * Topic recommendation: a full TopicBean plus a reason text and a tracked flag.
 */
package com.weltatix.jike.data.topic;

import com.weltatix.jike.data.JsonType;

/**
 * 推荐圈子
 */
@JsonType
public class RecommendTopicBean extends TopicBean {

    public String recommendReason;

    public boolean tracked;
}
