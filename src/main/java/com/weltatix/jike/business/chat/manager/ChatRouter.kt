package com.weltatix.jike.business.chat.manager

import android.content.Context
import android.content.Intent
import com.weltatix.jike.business.chat.ui.GroupChatDetailActivity
import com.weltatix.jike.data.neo.server.meta.chat.Conversation

/**
 * Written from its caller (business/chat/ui GroupChatCoverActivity): opens a group chat just joined. No built screen
 * shows a group chat's messages (ChatContainerActivity waits; ConversationDetailActivity opens a one-to-one chat by
 * the other's username), so it opens the group chat's details screen on it.
 */
object ChatRouter {

    @JvmStatic
    fun startChat(context: Context, conversation: Conversation) {
        context.startActivity(Intent(context, GroupChatDetailActivity::class.java).putExtra("chat_conversation", conversation))
    }
}
