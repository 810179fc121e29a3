package app.calvezo

import android.content.Context
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import app.webview.MailtoSslWebViewClient
import q3.b_2
import java.io.ByteArrayInputStream

open class LocalWebViewClient(context: Context) : MailtoSslWebViewClient() {

    companion object

    private val resourceLoader: b_2 = WebViewAssetsManager.createLoader(context)

    final override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        if (request.url.path == "/favicon.ico") {
            return WebResourceResponse("image/png", null, ByteArrayInputStream(ByteArray(0)))
        }
        return resourceLoader.a(request.url)
    }
}
