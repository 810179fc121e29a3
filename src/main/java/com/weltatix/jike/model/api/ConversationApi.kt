package com.weltatix.jike.model.api

import app.net.NetworkManager
import com.weltatix.jike.data.neo.server.meta.chat.Conversation
import com.weltatix.jike.library.data.domain.ServerResponse
import com.weltatix.jike.library.data.domain.SingleResponse
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.data.server.response.user.UserListResponse
import io.reactivex.Observable

/**
 * The group chat's requests, written from their callers (business/chat/ui GroupChatIntroduceDetailActivity,
 * GroupChatMemberManageActivity, GroupChatDetailActivity and GroupChatCoverActivity).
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

    /** A page of the members of the group chat [conversation], [limit] at most, from [loadMoreKey] on (null: the first page). */
    @JvmStatic
    fun listMembers(conversation: Conversation, loadMoreKey: Any?, limit: Int): Observable<UserListResponse> =
        NetworkManager.createTypedCall("/conversations/listMembers", UserListResponse::class)
            .param("conversationId", conversation.id)
            .param("loadMoreKey", loadMoreKey)
            .param("limit", limit)
            .toObservable()

    /** The account's conversation [id] as the server has it now. */
    @JvmStatic
    fun getConversation(id: String): Observable<Conversation> =
        NetworkManager.createTypedCall("/conversations/get", ConversationResponse::class)
            .param("conversationId", id)
            .toObservable()
            .map { it.data }

    /** The account joins the group chat [id] (business/chat/ui GroupChatCoverActivity); the conversation as it then has it. */
    @JvmStatic
    fun joinConversation(id: String): Observable<Conversation> =
        NetworkManager.createTypedCall("/conversations/join", ConversationResponse::class)
            .param("conversationId", id)
            .toObservable()
            .map { it.data }

    /** The owner renames the group chat [conversation] to [name]. */
    @JvmStatic
    fun modifyGroupChatName(conversation: Conversation, name: String): Observable<ServerResponse> =
        NetworkManager.createTypedCall("/conversations/updateName", ServerResponse::class)
            .param("conversationId", conversation.id)
            .param("name", name)
            .toObservable()

    /** The account mutes the group chat [conversation] ([silent]) or hears it again. */
    @JvmStatic
    fun modifyGroupChatSilent(conversation: Conversation, silent: Boolean): Observable<ServerResponse> =
        NetworkManager.createTypedCall("/conversations/updateSilent", ServerResponse::class)
            .param("conversationId", conversation.id)
            .param("silent", silent)
            .toObservable()

    /** The account leaves the group chat [conversation]. */
    @JvmStatic
    fun quitGroupChat(conversation: Conversation): Observable<ServerResponse> =
        NetworkManager.createTypedCall("/conversations/quit", ServerResponse::class)
            .param("conversationId", conversation.id)
            .toObservable()

    /** The owner removes [user] from the group chat [conversation]. */
    @JvmStatic
    fun kickMember(conversation: Conversation, user: User): Observable<ServerResponse> =
        NetworkManager.createTypedCall("/conversations/kickMember", ServerResponse::class)
            .param("conversationId", conversation.id)
            .param("username", user.id())
            .toObservable()
}
