package com.weltatix.jike.model.api

import app.net.NetworkManager
import com.weltatix.jike.data.neo.server.meta.chat.Conversation
import com.weltatix.jike.library.data.domain.SingleResponse
import io.reactivex.Observable

/**
 * The group chat's requests, written from their callers (business/chat/ui GroupChatIntroduceDetailActivity).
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
}
