/*
 * Personal-update entry that lists subscribed topics twice, as full TopicBean objects and as id
 * strings; both lists start empty rather than null.
 */
package com.weltatix.jike.data.personalupdate;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.topic.TopicBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅圈子
 */

@JsonType
public class SubscribePersonalUpdateBean extends PersonalUpdateBean {

    public List<TopicBean> topics = new ArrayList<>();

    public ArrayList<String> topicIds = new ArrayList<>();
}
