package com.weltatix.jike.model.api

import app.net.NetworkManager
import com.weltatix.jike.data.neo.server.response.chat.ConversationListResponse
import io.reactivex.Observable

/**
 * The chat's requests, written from their callers (the direct-share targets of business/chat ChatChooserTargetService).
 */
object ChatApi {

    /** A page of the signed-in account's conversations, most recent first, from [loadMoreKey] on (null: the first page). */
    @JvmStatic
    fun listConversations(loadMoreKey: Any?): Observable<ConversationListResponse> =
        NetworkManager.createTypedCall("/conversations/list", ConversationListResponse::class)
            .param("loadMoreKey", loadMoreKey)
            .toObservable()
}
