package com.weltatix.jike.business.chat.event;

import com.weltatix.jike.data.neo.server.meta.chat.message.ChatMessage;

/**
 * Written from its callers (business/chat/ui/viewholder/container UserContainerViewHolder, which posts it from a
 * failed message's retry; business/chat/domain ConversationDetailPresenter, which sends the message again).
 */
public class SendMessageEvent {
    public final ChatMessage message;

    public SendMessageEvent(ChatMessage message) {
        this.message = message;
    }
}
