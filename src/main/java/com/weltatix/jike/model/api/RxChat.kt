package com.weltatix.jike.model.api

import app.net.NetworkManager
import com.weltatix.jike.data.neo.server.meta.chat.Conversation
import com.weltatix.jike.data.server.meta.chat.ChatCreationInvitation
import com.weltatix.jike.data.server.meta.chat.GroupChatDraft
import com.weltatix.jike.library.data.domain.SingleResponse
import io.reactivex.Observable

/**
 * The group chat screens' requests, written from their callers (business/chat/ui GroupChatAvatarActivity and
 * CreateGroupChatActivity).
 */
object RxChat {

    /** Concrete type so that the response's data is read as [ChatCreationInvitation]. */
    class InvitationResponse : SingleResponse<ChatCreationInvitation>()

    /** The owner sets the group chat [conversation]'s avatar to the uploaded picture [key]; the conversation as the server then has it. */
    @JvmStatic
    fun modifyGroupChatAvatar(conversation: Conversation, key: String): Observable<Conversation> =
        NetworkManager.createTypedCall("/conversations/updatePicture", ConversationApi.ConversationResponse::class)
            .param("conversationId", conversation.id)
            .param("pictureKey", key)
            .toObservable()
            .map { it.data }

    /** The invitation [invitationId] to start a group chat, with the texts it shows. */
    @JvmStatic
    fun getChatCreationInvitation(invitationId: String): Observable<ChatCreationInvitation> =
        NetworkManager.createTypedCall("/conversations/getCreationInvitation", InvitationResponse::class)
            .param("invitationId", invitationId)
            .toObservable()
            .map { it.data }

    /** Starts the group chat of the [draft] (its invitation, name, introduction and avatar key); the new conversation. */
    @JvmStatic
    fun createGroupChat(draft: GroupChatDraft): Observable<Conversation> =
        NetworkManager.createTypedCall("/conversations/createGroupChat", ConversationApi.ConversationResponse::class)
            .param("invitationId", draft.invitationId)
            .param("name", draft.name)
            .param("intro", draft.introduction)
            .param("pictureKey", draft.avatar)
            .toObservable()
            .map { it.data }
}
