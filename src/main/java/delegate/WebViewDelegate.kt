package delegate

import android.webkit.WebView
import web.hybrid.HybridWebBridge

/**
 * The bridge open-platform pages reach as window.JikeOpenHybrid.
 */
class WebViewDelegate(webView: WebView) : HybridWebBridge(webView) {

    override val hybridType: String
        get() = "JikeOpenHybrid"
}
