package com.weltatix.jike.model.api

import app.net.NetworkManager
import com.weltatix.jike.data.neo.server.meta.chat.Conversation
import com.weltatix.jike.library.data.domain.ServerResponse
import com.weltatix.jike.library.data.domain.SingleResponse
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.data.server.response.user.UserListResponse
import io.reactivex.Observable

/**
 * The group chat's requests, written from their callers (business/chat/ui GroupChatIntroduceDetailActivity and
 * GroupChatMemberManageActivity).
 */
object ConversationApi {

    /** Concrete type so that the response's data is read as [Conversation]. */
    class ConversationResponse : SingleResponse<Conversation>()

    /** Sets the group chat [conversation]'s intro to [intro]; the conversation as the server then has it. */
    @JvmStatic
    fun updateIntro(conversation: Conversation, intro: String): Observable<Conversation> =
        NetworkManager.createTypedCall("/conversations/updateIntro", ConversationResponse::class)
            .param("conversationId", conversation.id)
            .param("intro", intro)
            .toObservable()
            .map { it.data }

    /** The members of the group chat [conversation], as the server lists them. */
    @JvmStatic
    fun listMembers(conversation: Conversation): Observable<List<User>> =
        NetworkManager.createTypedCall("/conversations/listMembers", UserListResponse::class)
            .param("conversationId", conversation.id)
            .toObservable()
            .map { it.data }

    /** The owner removes [user] from the group chat [conversation]. */
    @JvmStatic
    fun kickMember(conversation: Conversation, user: User): Observable<ServerResponse> =
        NetworkManager.createTypedCall("/conversations/kickMember", ServerResponse::class)
            .param("conversationId", conversation.id)
            .param("username", user.id())
            .toObservable()
}
