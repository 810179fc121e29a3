package com.weltatix.jike.business.chat.domain

import com.weltatix.jike.data.neo.server.meta.chat.Conversation
import com.weltatix.jike.global.event.EventBus

/**
 * Hands on conversations the account left, written from its caller (business/chat/ui GroupChatDetailActivity, once the
 * server let the account quit the group chat): whoever listens on the app's event bus gets it as a [ConversationChangedEvent],
 * and a screen showing it closes.
 */
object ChatDispatcher {

    @JvmStatic
    fun removeConversation(conversation: Conversation) {
        EventBus.post(ConversationChangedEvent(conversation))
    }
}
