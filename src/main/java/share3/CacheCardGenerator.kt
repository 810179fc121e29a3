/*
 * Wraps a CardSource, delegating its loading, and produces a shortened share link tagged with the
 * user and the content's share type. build() puts the short link, or the error it hit, into a
 * deferred that shortShareUrl() awaits, so build() must be started for shortShareUrl() to return.
 */
package share3

import app.feed2.PresentingItem
import app.share7.ShareLinks
import app.share9.ShareRepository
import com.weltatix.jike.library.data.server.meta.user.User
import kotlinx.coroutines.CompletableDeferred
import java.io.File

class CacheCardGenerator(private val user: User, private val generator: CardSource) : CardSource by generator {

    /**
     * Completed only by build(), with either the short link or the exception.
     */
    private val result = CompletableDeferred<String>()

    suspend fun build() {
        try {
            val content = generator.loadContent()
            var shareUrl = content.let { ShareLinks.toLink(it) }
            shareUrl = ShareLinks.withUser(shareUrl, user)
            shareUrl = ShareLinks.withSource(shareUrl, ShareCardTypes.getShareType(content))

            result.complete(ShareRepository.shortenUrl(shareUrl))
        } catch (e: Throwable) {
            result.completeExceptionally(e)
        }
    }

    suspend fun shareUrl(): String {
        // Plain link, without the user and source parameters that build() adds.
        return generator.loadContent().let { ShareLinks.toLink(it) }
    }

    suspend fun shortShareUrl(): String {
        return try {
            result.await()
        } catch (e: Throwable) {
            // Shortening failed, so fall back to the full link
            loadContent().let { ShareLinks.toLink(it) }
        }
    }
}
