package com.weltatix.jike.business.chat.event;

import com.weltatix.jike.data.neo.server.meta.chat.Conversation;

/**
 * Written from its callers (no version holds it): the server deleted a conversation (ConversationsFragment posts
 * it), so the lists that show it drop it (ChatAdapter).
 */
public class ConversationDeletedEvent {
    public final Conversation conversation;

    public ConversationDeletedEvent(Conversation conversation) {
        this.conversation = conversation;
    }
}
