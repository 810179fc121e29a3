package com.weltatix.jike.business.chat.domain

import com.weltatix.jike.data.neo.server.meta.chat.Conversation
import com.weltatix.jike.library.data.server.meta.user.User

/** The owner removed [user] from the group chat [conversation] (business/chat/ui GroupChatMemberManageActivity). */
class MemberKickedEvent(val conversation: Conversation, val user: User)
