package delegate

import android.webkit.WebView
import pagehost.PageHost
import web.hybrid.HybridWebBridge

/**
 * The bridge the app's own pages reach as window.JikeHybrid; it knows the screen showing the
 * page ([pageHost], null when the web view has none).
 */
class HostWebViewDelegate(webView: WebView, val pageHost: PageHost?) : HybridWebBridge(webView) {

    override val hybridType: String
        get() = "JikeHybrid"
}
