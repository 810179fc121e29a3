package settings

import android.annotation.SuppressLint
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Script, DOM storage and database on; pages laid out for the screen width with pinch zoom but
 * no zoom buttons; no file access from pages, and the script interfaces that older WebViews
 * expose by default removed.
 */
open class DefaultWebViewConfigurator : WebViewConfigurator {

    @SuppressLint("SetJavaScriptEnabled")
    override fun prepare(webView: WebView) {
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            setGeolocationEnabled(false)
            allowFileAccess = false
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
        }
        webView.removeJavascriptInterface("searchBoxJavaBridge_")
        webView.removeJavascriptInterface("accessibility")
        webView.removeJavascriptInterface("accessibilityTraversal")
    }

    override fun attachChromeClient(webView: WebView, client: WebChromeClient) {
        webView.webChromeClient = client
    }

    override fun attachWebViewClient(webView: WebView, client: WebViewClient) {
        webView.webViewClient = client
    }
}
