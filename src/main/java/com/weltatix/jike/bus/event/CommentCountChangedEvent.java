package com.weltatix.jike.bus.event;

/**
 * Written for this project from its caller (ui/activity/CommentActivity): the message id's new
 * comment count.
 */
public class CommentCountChangedEvent {
    public final String id;
    public final int count;

    public CommentCountChangedEvent(String id, int count) {
        this.id = id;
        this.count = count;
    }
}
