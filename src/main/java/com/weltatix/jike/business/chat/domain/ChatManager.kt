package com.weltatix.jike.business.chat.domain

import com.weltatix.jike.data.neo.server.meta.chat.Conversation
import com.weltatix.jike.global.event.EventBus

/**
 * Hands on the chat's conversations as they change, written from its callers (business/chat/ui
 * GroupChatIntroduceDetailActivity, GroupChatAvatarActivity, GroupChatCoverActivity): whoever listens on the app's event bus gets the changed
 * conversation; a conversation the account joined is kept in the ConversationStore.
 */
class ChatManager private constructor() {

    /** Posts [conversation], as the server now has it, in a [ConversationModifiedEvent]. */
    fun dispatchConversation(conversation: Conversation) {
        EventBus.post(ConversationModifiedEvent(conversation))
    }

    /** Keeps [conversation], as the server now has it, among the account's conversations (ConversationStore). */
    fun saveConversation(conversation: Conversation) {
        ConversationStore.getInstance().saveConversations(listOf(conversation))
    }

    companion object {
        @JvmStatic
        val instance = ChatManager()
    }
}
