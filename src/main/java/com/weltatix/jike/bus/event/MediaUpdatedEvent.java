package com.weltatix.jike.bus.event;

import com.weltatix.jike.data.message.MediaBean;

/**
 * Written for this project from its caller (ui/activity/CommentActivity): a message's media whose
 * state changed.
 */
public class MediaUpdatedEvent {
    public final MediaBean media;

    public MediaUpdatedEvent(MediaBean media) {
        this.media = media;
    }
}
