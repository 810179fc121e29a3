package com.weltatix.jike.business.chat.event;

/**
 * Written from its caller (business/chat/ui ChatActivity): a chat screen opened, and every other
 * chat screen closes.
 */
public class ChatCloseEvent {
    private final Object source;

    public ChatCloseEvent(Object source) {
        this.source = source;
    }

    /** Whether the screen that posted it is {@code screen}. */
    public boolean isFrom(Object screen) {
        return source == screen;
    }
}
