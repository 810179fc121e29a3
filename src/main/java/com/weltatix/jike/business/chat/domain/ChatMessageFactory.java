package com.weltatix.jike.business.chat.domain;

import com.weltatix.jike.data.neo.server.meta.chat.Conversation;

/**
 * Written from its callers (no version holds it): the chat's client-made items.
 */
public final class ChatMessageFactory {

    private ChatMessageFactory() {
    }

    /** The pokes entrance of the conversation list, which ChatListActivity fills with the stored pokes. */
    public static Conversation createPokesConversation() {
        Conversation conversation = new Conversation();
        conversation.id = Conversation.POKES_ENTRANCE;
        conversation.type = Conversation.POKES_ENTRANCE;
        return conversation;
    }
}
