package com.weltatix.jike.data.server.meta.chat

import androidx.annotation.Keep

/**
 * An invitation to start a group chat, as the server gives it (model/api RxChat.getChatCreationInvitation), written from
 * its caller (business/chat/ui CreateGroupChatActivity): the texts the creation screen shows.
 */
@Keep
class ChatCreationInvitation {
    var title: String? = null
    var subtitle: String? = null
}
