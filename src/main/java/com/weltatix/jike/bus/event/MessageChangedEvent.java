package com.weltatix.jike.bus.event;

import com.weltatix.jike.data.message.MessageBean;

/**
 * Written for this project from its caller (ui/activity/CommentActivity): a message changed by the
 * list (source) that posts it.
 */
public class MessageChangedEvent {
    public final MessageBean message;
    public final Object source;

    public MessageChangedEvent(MessageBean message, Object source) {
        this.message = message;
        this.source = source;
    }
}
