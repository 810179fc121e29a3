package com.weltatix.jike.core.event;

/**
 * Written for this project from its caller (ui/activity/MyTopicActivity): the user's topics
 * changed (one joined or left), so a count of them is stale.
 */
public class TopicUpdateEvent {
}
