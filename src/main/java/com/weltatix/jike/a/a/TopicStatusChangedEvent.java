package com.weltatix.jike.a.a;

import com.weltatix.jike.model.bean.TopicObject;

/**
 * Written for this project from its caller (the older topic history): an older topic whose
 * subscription changed, and who changed it (null when no one in particular), as
 * app.user2.TopicWithSender tells it for the library's topic.
 */
public class TopicStatusChangedEvent {

    public final TopicObject topic;
    public final Object sender;

    public TopicStatusChangedEvent(TopicObject topic, Object sender) {
        this.topic = topic;
        this.sender = sender;
    }
}
