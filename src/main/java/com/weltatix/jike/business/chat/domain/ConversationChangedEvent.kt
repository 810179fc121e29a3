package com.weltatix.jike.business.chat.domain

import com.weltatix.jike.data.neo.server.meta.chat.Conversation

/** A conversation changed ([ChatManager.dispatchConversation]): [conversation] as the server now has it. */
class ConversationChangedEvent(val conversation: Conversation)
