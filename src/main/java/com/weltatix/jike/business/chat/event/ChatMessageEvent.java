package com.weltatix.jike.business.chat.event;

import com.weltatix.jike.data.neo.server.meta.chat.message.ChatMessage;

/**
 * Written from its caller (no version holds it; business/chat/domain ConversationDetailPresenter, which shows the
 * message in the open conversation).
 */
public class ChatMessageEvent {
    public final ChatMessage message;

    public ChatMessageEvent(ChatMessage message) {
        this.message = message;
    }
}
