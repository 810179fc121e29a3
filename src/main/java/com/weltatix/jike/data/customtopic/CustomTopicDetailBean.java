package com.weltatix.jike.data.customtopic;

import com.weltatix.jike.data.JsonType;

import java.util.List;

/**
 * Adds a status description, the topic's bots with their templates, and two flags from JSON to
 * CustomTopicBean.
 */
@JsonType
public class CustomTopicDetailBean extends CustomTopicBean {
    public String statusDescription;
    public List<BotParamsBean> botParams;
    public boolean canBotParamsDecode;
    public boolean isDreamTopic;
}
