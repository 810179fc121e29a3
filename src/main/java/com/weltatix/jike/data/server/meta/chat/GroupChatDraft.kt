package com.weltatix.jike.data.server.meta.chat

/**
 * The group chat that the creation screen assembles (business/chat/ui CreateGroupChatActivity), sent with
 * model/api RxChat.createGroupChat: the invitation it answers, its name, introduction and uploaded avatar key.
 */
class GroupChatDraft(val invitationId: String) {
    var name: String = ""
    var introduction: String = ""
    var avatar: String? = null
}
