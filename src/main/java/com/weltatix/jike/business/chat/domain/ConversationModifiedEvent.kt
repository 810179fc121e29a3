package com.weltatix.jike.business.chat.domain

import com.weltatix.jike.data.neo.server.meta.chat.Conversation

/** A conversation's settings changed ([ChatManager.dispatchConversation]): [conversation] as the server now has it. */
class ConversationModifiedEvent(val conversation: Conversation)
