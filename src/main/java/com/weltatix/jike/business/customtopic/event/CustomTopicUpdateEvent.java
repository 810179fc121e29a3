package com.weltatix.jike.business.customtopic.event;

/**
 * A custom topic was created or edited: the manage screen reloads its list and opens the topic topicId.
 */
public class CustomTopicUpdateEvent {
    public String topicId;
}
