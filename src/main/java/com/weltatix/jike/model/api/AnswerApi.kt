package com.weltatix.jike.model.api

import app.net.NetworkManager
import com.weltatix.jike.data.neo.server.meta.answer.AnswerRichText
import com.weltatix.jike.data.neo.server.meta.type.message.Answer
import com.weltatix.jike.data.neo.server.response.questionanswer.AnswerResponse
import io.reactivex.Observable

/**
 * The answer editor's request (its path chosen here, as no file names one).
 */
object AnswerApi {

    /** Posts the answer [content] to the question [questionId], also as a personal update when [syncToPersonalUpdate]; the server's answer. */
    @JvmStatic
    fun postAnswer(questionId: String, syncToPersonalUpdate: Boolean, content: AnswerRichText): Observable<Answer> =
        NetworkManager.createTypedCall("/answers/create", AnswerResponse::class)
            .param("questionId", questionId)
            .param("syncToPersonalUpdate", syncToPersonalUpdate)
            .param("content", content)
            .toObservable()
            .map { it.data }
}
