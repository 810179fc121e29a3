package com.weltatix.jike.model.api

import app.net.NetworkManager
import com.weltatix.jike.data.neo.server.meta.chat.message.ChatMessage
import com.weltatix.jike.data.neo.server.response.chat.ChatMessageListResponse
import com.weltatix.jike.data.neo.server.response.chat.ChatMessageResponse
import com.weltatix.jike.business.chat.domain.ConversationIdentity
import com.weltatix.jike.data.neo.server.meta.chat.Conversation
import com.weltatix.jike.data.neo.server.meta.chat.ConversationInfo
import com.weltatix.jike.data.neo.server.response.chat.ConversationListResponse
import com.weltatix.jike.library.data.domain.ServerResponse
import io.reactivex.Observable

/**
 * The chat's requests, written from their callers (the direct-share targets of business/chat ChatChooserTargetService;
 * the one-to-one chat, business/chat/ui ChatActivity, lists and sends a conversation's messages, as the conversation detail
 * screen, business/chat/domain ConversationDetailPresenter, does by its identity, marking it read and reading its
 * statuses too; the conversation lists of
 * business/chat ChatListActivity, ConversationsFragment and PokeListActivity).
 */
object ChatApi {

    /** A page of the signed-in account's conversations, most recent first, from [loadMoreKey] on (null: the first page). */
    @JvmStatic
    fun listConversations(loadMoreKey: Any?): Observable<ConversationListResponse> =
        NetworkManager.createTypedCall("/conversations/list", ConversationListResponse::class)
            .param("loadMoreKey", loadMoreKey)
            .toObservable()

    // ---- the one-to-one chat (business/chat/ui ChatActivity through business/chat/domain DefaultChatPresenter) ----

    /** A page of the messages of the account's conversation with [username], newest first, from [loadMoreKey] on (null: the latest). */
    @JvmStatic
    fun listMessages(username: String, loadMoreKey: Any?): Observable<ChatMessageListResponse> =
        NetworkManager.createTypedCall("/conversations/listMessages", ChatMessageListResponse::class)
            .param("username", username)
            .param("loadMoreKey", loadMoreKey)
            .toObservable()

    /** Sends [message] (its type, payload and local id) to [username]; gives the message as the server keeps it. */
    @JvmStatic
    fun sendMessage(username: String, message: ChatMessage): Observable<ChatMessage> =
        NetworkManager.createTypedCall("/conversations/sendMessage", ChatMessageResponse::class)
            .param("username", username)
            .param("type", message.type)
            .param("payload", message.payload)
            .param("localId", message.localId)
            .toObservable()
            .map { it.data }

    // ---- the conversation lists (business/chat/ui ChatListActivity, ConversationsFragment, PokeListActivity) ----

    /** All of the signed-in account's conversations, pokes among them, in one list ([loadMoreKey]: from where; null: all). */
    @JvmStatic
    fun listAllConversations(loadMoreKey: Any?): Observable<List<Conversation>> =
        NetworkManager.createTypedCall("/conversations/listAll", ConversationListResponse::class)
            .param("loadMoreKey", loadMoreKey)
            .toObservable()
            .map { it.data }

    /** Deletes the conversation [id] from the signed-in account's conversations. */
    @JvmStatic
    fun deleteConversation(id: String): Observable<ServerResponse> =
        NetworkManager.createTypedCall("/conversations/remove", ServerResponse::class)
            .param("conversationId", id)
            .toObservable()

    /** A page of the pokes the signed-in account received, most recent first, from [loadMoreKey] on (null: the first page). */
    @JvmStatic
    fun conversations(loadMoreKey: Any?): Observable<ConversationListResponse> =
        NetworkManager.createTypedCall("/conversations/pokes", ConversationListResponse::class)
            .param("loadMoreKey", loadMoreKey)
            .toObservable()

    // ---- the conversation detail screen (business/chat/domain ConversationDetailPresenter): a conversation named by its
    // id, else by the other account's username ----

    /** A page of the conversation's messages, newest first, from [loadMoreKey] on (null: the latest). */
    @JvmStatic
    fun listMessages(identity: ConversationIdentity, loadMoreKey: Any?): Observable<ChatMessageListResponse> =
        NetworkManager.createTypedCall("/conversations/listMessages", ChatMessageListResponse::class)
            .identity(identity)
            .param("loadMoreKey", loadMoreKey)
            .toObservable()

    /** Sends [message] (its type, payload and local id) in the conversation; gives the message as the server keeps it. */
    @JvmStatic
    fun sendMessage(identity: ConversationIdentity, message: ChatMessage): Observable<ChatMessage> =
        NetworkManager.createTypedCall("/conversations/sendMessage", ChatMessageResponse::class)
            .identity(identity)
            .param("type", message.type)
            .param("payload", message.payload)
            .param("localId", message.localId)
            .toObservable()
            .map { it.data }

    /** The signed-in account has read the conversation (a path chosen here as no file names one). */
    @JvmStatic
    fun markRead(identity: ConversationIdentity): Observable<ServerResponse> =
        NetworkManager.createTypedCall("/conversations/markRead", ServerResponse::class)
            .identity(identity)
            .toObservable()

    /** The conversation's id and statuses (a path chosen here as no file names one). */
    @JvmStatic
    fun getConversationInfo(identity: ConversationIdentity): Observable<ConversationInfo> =
        NetworkManager.createTypedCall("/conversations/info", ConversationInfoResponse::class)
            .identity(identity)
            .toObservable()
            .map { it.data }

    private fun <T : Any> request.ApiRequest<T>.identity(identity: ConversationIdentity): request.ApiRequest<T> =
        if (identity.hasConversationId()) param("conversationId", identity.conversationId) else param("username", identity.username)

    /** The answer of [getConversationInfo]. */
    class ConversationInfoResponse : com.weltatix.jike.library.data.domain.SingleResponse<ConversationInfo>()
}
