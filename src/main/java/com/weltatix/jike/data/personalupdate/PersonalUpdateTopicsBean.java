/*
 * Shared topic fields for the subscribe and custom-topic-created entries: the topics and their
 * ids. Both start as empty lists, so they are non-null unless overwritten.
 */
package com.weltatix.jike.data.personalupdate;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.topic.TopicBean;

import java.util.ArrayList;
import java.util.List;

/**
 * PersonalUpdateSubscribeBean和PersonalUpdateCustomTopicCreatedBean共有
 */
@JsonType
public abstract class PersonalUpdateTopicsBean extends PersonalUpdateBean {
    public List<TopicBean> topics = new ArrayList<>();
    public ArrayList<String> topicIds = new ArrayList<>();
}
