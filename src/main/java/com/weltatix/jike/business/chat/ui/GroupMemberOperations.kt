package com.weltatix.jike.business.chat.ui

import android.content.Context
import android.content.Intent
import com.weltatix.jike.data.neo.server.meta.chat.Conversation
import com.weltatix.jike.library.data.server.meta.user.User

/**
 * What the owner of a group chat may do from its members' grid, written from its caller (GroupChatDetailActivity, which puts
 * [ownerItems] after the members): a cell that opens the members' management (GroupChatMemberManageActivity).
 */
object GroupMemberOperations {

    private val manageMembers = User().apply { setScreenName("移除成员") }

    /** The owner's cells, in the grid's order. */
    @JvmStatic
    fun ownerItems(): List<User> = listOf(manageMembers)

    /** Whether [user] is one of the owner's cells. */
    fun isOperation(user: User): Boolean = user === manageMembers

    /** Opens what the owner's cell [user] does for the group chat [conversation]. */
    fun open(context: Context, user: User, conversation: Conversation) {
        if (user === manageMembers) {
            context.startActivity(Intent(context, GroupChatMemberManageActivity::class.java).putExtra("chat_conversation", conversation))
        }
    }
}
