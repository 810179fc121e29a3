/*
 * Produces a LinkInfo for a URL either from the backend API or by loading the page in a headless
 * WebView and parsing its Open Graph tags. resolveLinkInfo tests the URL against regex patterns
 * from AppConfig. A match sends it down the WebView path, where a suspending page load is bridged
 * from the loader's callbacks and wrapped in an Rx Observable. Otherwise the backend Observable is
 * returned directly.
 */
package app.post.compose

import android.content.Context
import app.api.OriginalPostApi
import kotlinx.coroutines.rx2.rxObservable
import com.weltatix.jike.library.data.server.meta.LinkInfo
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.limit.AppConfig
import app.logging.debug
import app.web2.HeadlessWebViewLoader
import app.web2.OpenGraphParser
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

object LinkInfoResolver {

    private suspend fun fetchWebPageByHeadlessWebView(context: Context, url: String): String {
        return withContext(Dispatchers.Main) {
            // Bridges the loader's callbacks into a suspension. Each callback checks isActive, so
            // a result that arrives after cancellation or after an earlier resume is dropped
            // instead of resuming twice. A null HTML result fails the same way as an error.
            suspendCancellableCoroutine { continuation ->
                val headlessWebViewLoader = HeadlessWebViewLoader(context)
                headlessWebViewLoader.loadUrl(url, object : HeadlessWebViewLoader.LoadCallback {
                    override fun onResult(htmlContent: String?) {
                        if (continuation.isActive) {
                            if (htmlContent == null) {
                                continuation.resumeWithException(Exception("htmlContent is null"))
                            } else {
                                continuation.resume(htmlContent)
                            }
                        }
                    }

                    override fun onError(errorMessage: String) {
                        if (continuation.isActive) {
                            continuation.resumeWithException(Exception(errorMessage))
                        }
                    }
                })

                // Destroys the loader when the coroutine is cancelled, for example when the Rx
                // subscription is disposed.
                continuation.invokeOnCancellation {
                    headlessWebViewLoader.destroy()
                }
            }
        }
    }

    private fun fetchLinkInfoFromBackend(url: String): Observable<LinkInfo> {
        return OriginalPostApi.extractLinkInfo(link = url)
    }

    private fun resolveByWebView(context: Context, url: String): Observable<LinkInfo> {
        return rxObservable(Dispatchers.Main) {
            val html = fetchWebPageByHeadlessWebView(context, url)
            val linkMeta = OpenGraphParser.parse(html)

            // A page without a title fails the Observable, and this path never falls back to the
            // backend.
            if (linkMeta.title == null) {
                throw Exception("No title")
            }

            val linkInfo = LinkInfo()
            linkInfo.linkUrl = url
            linkInfo.title = linkMeta.title
            linkInfo.pictureUrl = linkMeta.imageUrl
            linkInfo.type = "NORMAL"
            send(linkInfo)
        }
    }

    private fun shouldResolveByWebView(url: String): Boolean {
        val useWebview = AppConfig.current().base.linkParser.useWebview
        // Each pattern is compiled again on every call and may match anywhere in the URL. An empty
        // pattern list means the backend is always used.
        if (useWebview.map { Regex(it) }.any { it.containsMatchIn(url) }) {
            return true
        }
        return false
    }

    fun resolveLinkInfo(context: Context, url: String): Observable<LinkInfo> {
        val useWebview = shouldResolveByWebView(url)

        debug {
            "resolve by ${if (useWebview) "WebView" else "Backend"} => $url"
        }

        return if (useWebview) {
            resolveByWebView(context, url)
        } else {
            fetchLinkInfoFromBackend(url)
        }
    }
}
