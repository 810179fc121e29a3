/*
 * Serves unpacked local pages to a WebView by routing each request through an asset loader over
 * the web cache folder.
 */
package app.calvezo

import android.content.Context
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import app.webview.MailtoSslWebViewClient
import androidx.webkit.WebViewAssetLoader
import java.io.ByteArrayInputStream

open class LocalWebViewClient(context: Context) : MailtoSslWebViewClient() {

    companion object

    private val resourceLoader: WebViewAssetLoader = WebViewAssetsManager.createLoader(context)

    final override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        // Favicon requests get an empty image response, so they are answered here instead of
        // reaching the loader.
        if (request.url.path == "/favicon.ico") {
            return WebResourceResponse("image/png", null, ByteArrayInputStream(ByteArray(0)))
        }
        return resourceLoader.shouldInterceptRequest(request.url)
    }
}
