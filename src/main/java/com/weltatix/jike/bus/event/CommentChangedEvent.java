package com.weltatix.jike.bus.event;

import com.weltatix.jike.data.comment.CommentBean;

/**
 * Written for this project from its caller (ui/activity/CommentActivity): a comment added to a
 * message (added) or removed from it.
 */
public class CommentChangedEvent {
    public final CommentBean data;
    public final boolean added;

    public CommentChangedEvent(CommentBean data, boolean added) {
        this.data = data;
        this.added = added;
    }
}
