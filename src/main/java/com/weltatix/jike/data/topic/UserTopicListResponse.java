/*
 * Topic list response that adds one flag saying whether the list is private.
 */
package com.weltatix.jike.data.topic;

import com.weltatix.jike.data.JsonType;

/**
 * 用户订阅圈子列表
 */
@JsonType
public class UserTopicListResponse extends TopicListResponse {
    public boolean isPrivate;
}
