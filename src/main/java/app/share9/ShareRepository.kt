/*
 * Records a share: the count is bumped on a copy of the message, the copy is broadcast on the bus,
 * and a server call is fired without waiting. A separate suspend function shortens URLs through
 * the midway environment's endpoint.
 */
package app.share9

import app.common.BusManager
import app.naming.NameFormatter
import app.net.NetworkManager
import app.services.ServiceLocator
import app.share6.ShareLogHolder
import app.user2.UgcMessageWithSender
import com.weltatix.jike.library.data.domain.ServerResponse
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.data.server.response.ShortenUrlResponse
import envhost.ApiEnvs
import kotlinx.coroutines.rx2.await

object ShareRepository {
    fun share(message: UgcMessage, method: String) {
        // Computed once and used for both the log and the copy, so the passed message keeps its
        // old count.
        val newShareCount = message.shareCount + 1
        ShareLogHolder.shareLogger.log { "$message shareCount to $newShareCount" }

        val type = message.type()
        val url = NameFormatter.pluralPath(type)
        val ugcMessage = applyShareCount(message, newShareCount)
        BusManager.post(UgcMessageWithSender(ugcMessage))

        // The response is discarded and only subscription matters, so the caller is not blocked;
        // id comes from the original message.
        NetworkManager.createCall("$url/share", ServerResponse::class.java)
                .param("id", message.id())
                .param("method", method)
                .toObservable().ignoreElements().subscribe()
    }

    /**
     * Suspends until the request finishes; singleOrError makes await throw unless exactly one URL
     * is emitted.
     */
    suspend fun shortenUrl(url: String?): String {
        return NetworkManager.createRequest("${ApiEnvs.urlMidwayEnv.baseUrl()}/1.0/shortUrl/shorten", ShortenUrlResponse::class.java)
                .param("url", url).toObservable()
                .map(ShortenUrlResponse::url).singleOrError().await()
    }

    private fun applyShareCount(message: UgcMessage, shareCount: Int): UgcMessage {
        // A JSON round-trip yields a separate object for listeners; if parsing returns null, the
        // original message is used and mutated instead.
        val ugcMessage = ServiceLocator.json.parseJson(ServiceLocator.json.toJson(message), UgcMessage::class.java) ?: message
        ugcMessage.shareCount = shareCount
        return ugcMessage
    }
}
