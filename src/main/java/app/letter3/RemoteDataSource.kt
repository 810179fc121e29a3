/*
 * Each call builds a typed request for a server path, adds its parameters, and suspends on the
 * first value of the resulting observable, so errors come back to the caller as exceptions. Calls
 * that end in data()!! throw when a response carries no data. The list calls return the whole
 * response so that callers can read its loadMoreKey, and getUnreadStats falls back to empty stats
 * rather than null.
 */
package app.letter3

import app.letter.model.LiteUser
import app.net.NetworkManager
import com.weltatix.jike.library.data.domain.ServerResponse
import com.weltatix.jike.library.data.server.meta.Letter
import com.weltatix.jike.library.data.server.meta.LetterPermission
import com.weltatix.jike.library.data.server.meta.LetterUnreadStats
import com.weltatix.jike.library.data.server.meta.configs.Configs
import com.weltatix.jike.library.data.server.response.ConfigsResponse
import com.weltatix.jike.library.data.server.response.LetterListLoadMoreKey
import com.weltatix.jike.library.data.server.response.LetterListResponse
import com.weltatix.jike.library.data.server.response.LetterPermissionResponse
import com.weltatix.jike.library.data.server.response.LetterResponse
import com.weltatix.jike.library.data.server.response.LetterThreadListResponse
import com.weltatix.jike.library.data.server.response.LetterUnreadStatsResponse
import kotlinx.coroutines.rx2.awaitFirst

/**
 * Server calls of the letter (mailbox) module.
 */
class RemoteDataSource {

    /**
     * The recipient is sent by username, not by user id.
     */
    suspend fun createLetter(recipient: LiteUser, content: String): Letter =
        NetworkManager.createTypedCall("/letters/create", LetterResponse::class)
            .param("recipient", recipient.username)
            .param("content", content)
            .toObservable().awaitFirst().data()!!

    suspend fun replyToLetter(threadId: String, content: String): Letter =
        NetworkManager.createTypedCall("/letters/reply", LetterResponse::class)
            .param("threadId", threadId)
            .param("content", content)
            .toObservable().awaitFirst().data()!!

    /**
     * The keys go as a list parameter, and data is read as a property without the null check used
     * by the other calls.
     */
    suspend fun getAppConfigs(keys: Array<String>): Configs =
        NetworkManager.createTypedCall("/configs/appGet", ConfigsResponse::class)
            .param("keys", keys.toList())
            .toObservable().awaitFirst().data

    suspend fun checkLetterBoxPermission(userId: String): LetterPermission =
        NetworkManager.createTypedCall("/letters/checkPermission", LetterPermissionResponse::class)
            .param("userId", userId)
            .toObservable().awaitFirst().data()!!

    suspend fun checkReplyPermission(threadId: String): LetterPermission =
        NetworkManager.createTypedCall("/letters/checkReplyPermission", LetterPermissionResponse::class)
            .param("threadId", threadId)
            .toObservable().awaitFirst().data()!!

    /**
     * The response is discarded; the call only succeeds or throws.
     */
    suspend fun readThread(threadId: String) {
        NetworkManager.createTypedCall("/letters/readThread", ServerResponse::class)
            .param("threadId", threadId)
            .toObservable().awaitFirst()
    }

    suspend fun reportLetter(id: String, category: String) {
        NetworkManager.createTypedCall("/letters/report", ServerResponse::class)
            .param("id", id)
            .param("category", category)
            .toObservable().awaitFirst()
    }

    /**
     * The whole response is returned, not only its data, so the mediator can turn loadMoreKey into
     * the next key.
     */
    suspend fun listLetters(threadId: String, loadMoreKey: LetterListLoadMoreKey?): LetterListResponse =
        NetworkManager.createTypedCall("/letters/list", LetterListResponse::class)
            .param("threadId", threadId)
            .param("loadMoreKey", loadMoreKey)
            .toObservable().awaitFirst()

    /**
     * The key is whatever the previous response sent, passed through untyped.
     */
    suspend fun listThreads(loadMoreKey: Any?): LetterThreadListResponse =
        NetworkManager.createTypedCall("/letters/listThreads", LetterThreadListResponse::class)
            .param("loadMoreKey", loadMoreKey)
            .toObservable().awaitFirst()

    /**
     * A response without data yields LetterUnreadStats(), so the result is never null.
     */
    suspend fun getUnreadStats(): LetterUnreadStats =
        NetworkManager.createTypedCall("/letters/unreadStats", LetterUnreadStatsResponse::class)
            .toObservable().awaitFirst().data() ?: LetterUnreadStats()
}
