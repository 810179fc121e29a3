package com.weltatix.jike.business.chat.manager

import android.content.Context
import android.content.Intent
import com.weltatix.jike.business.chat.ui.ConversationDetailActivity
import com.weltatix.jike.data.neo.server.meta.chat.Conversation

/**
 * Written from its caller (business/chat/ui GroupChatCoverActivity): opens a conversation's chat screen.
 */
object ChatRouter {

    /** Opens the chat screen (business/chat/ui ConversationDetailActivity) on [conversation], by its id (its "username" extra). */
    @JvmStatic
    fun startChat(context: Context, conversation: Conversation) {
        context.startActivity(Intent(context, ConversationDetailActivity::class.java).putExtra("username", conversation.id))
    }
}
