package com.weltatix.jike.business.chat.event;

import com.weltatix.jike.data.neo.server.meta.chat.Conversation;
import com.weltatix.jike.data.neo.server.meta.chat.message.ChatMessage;

/**
 * Written from its caller (no version holds it; business/chat/domain ConversationDetailPresenter): a message came
 * in the conversation; the open conversation shows it and marks it read.
 */
public class ConversationUpdateEvent {
    public final Conversation conversation;
    public final ChatMessage message;

    public ConversationUpdateEvent(Conversation conversation, ChatMessage message) {
        this.conversation = conversation;
        this.message = message;
    }
}
