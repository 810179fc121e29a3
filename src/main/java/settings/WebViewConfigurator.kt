package settings

import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Prepares a web view for the SDK and attaches the clients the SDK built for it.
 */
interface WebViewConfigurator {

    fun prepare(webView: WebView)

    fun attachChromeClient(webView: WebView, client: WebChromeClient)

    fun attachWebViewClient(webView: WebView, client: WebViewClient)
}
