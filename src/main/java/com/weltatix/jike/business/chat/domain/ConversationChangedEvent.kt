package com.weltatix.jike.business.chat.domain

import com.weltatix.jike.data.neo.server.meta.chat.Conversation

/** A conversation changed: [conversation] as it now is; a screen editing it closes (its settings' updates come as [ConversationModifiedEvent]). */
class ConversationChangedEvent(val conversation: Conversation)
