package com.weltatix.jike.model.a;

import com.weltatix.jike.model.bean.TopicObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Written for this project from its caller (the older topic history): the older topics that
 * screens showed, kept in memory under their ids.
 */
public final class TopicStore {

    private static final Map<String, TopicObject> TOPICS = new HashMap<>();

    private TopicStore() {
    }

    public static synchronized void put(TopicObject topic) {
        TOPICS.put(topic.getObjectId(), topic);
    }
}
