package com.weltatix.jike.business.chat.event;

import com.weltatix.jike.data.neo.server.meta.chat.Conversation;

/**
 * Written from its callers (no version holds it): the user asked to delete a conversation (its row's
 * menu, viewholder ConversationViewHolder); the list showing it confirms and deletes it (ConversationsFragment).
 */
public class DeleteConversationEvent {
    public final Conversation conversation;

    public DeleteConversationEvent(Conversation conversation) {
        this.conversation = conversation;
    }
}
