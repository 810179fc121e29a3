package com.weltatix.jike.bu.live.widget

import sk.ChatMessage

/** What a room's chat list asks of its owner: the next older or newer page after a chat id, and a failed chat sent again. */
interface ChatListCallbacks {
    fun loadOlder(key: String?)

    fun loadNewer(key: String?)

    fun resend(chat: ChatMessage)
}
