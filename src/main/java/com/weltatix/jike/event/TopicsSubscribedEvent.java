package com.weltatix.jike.event;

/**
 * Written for this project from its caller (the guide pager): the topics picked in the guide were
 * subscribed.
 */
public class TopicsSubscribedEvent {
}
