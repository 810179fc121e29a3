package com.weltatix.jike.business.chat.domain

import com.weltatix.jike.data.neo.server.meta.chat.Conversation
import com.weltatix.jike.global.event.EventBus

/**
 * Hands on the chat's conversations as they change, written from its callers (business/chat/ui
 * GroupChatIntroduceDetailActivity, GroupChatAvatarActivity): whoever listens on the app's event bus gets the changed conversation.
 */
class ChatManager private constructor() {

    /** Posts [conversation], as the server now has it, in a [ConversationModifiedEvent]. */
    fun dispatchConversation(conversation: Conversation) {
        EventBus.post(ConversationModifiedEvent(conversation))
    }

    companion object {
        @JvmStatic
        val instance = ChatManager()
    }
}
