/*
 * Decorates a base bridge, delegating everything else to it. Each registered handler is stored
 * wrapped in EnableCheckedJsHandler, so the URL check runs at action time rather than at
 * registration.
 */
package app.webview.hybrid2

import android.webkit.JavascriptInterface
import hybrid.HybridBridge
import hybrid.HybridHandler
import hybrid.HybridHost
import web.hybrid.HybridWebBridge as BaseHybridBridge

/**
 * Wraps every registered handler so that it only runs for pages allowed by [enableCallback].
 */
class HybridWebBridge(
    private val delegate: BaseHybridBridge,
    private val enableCallback: (String) -> Boolean
) : HybridBridge by delegate, HybridHost by delegate {

    override fun registerHandler(method: String, jsHandler: HybridHandler, hybridType: String) {
        delegate.registerHandler(
            method, EnableCheckedJsHandler(jsHandler, delegate.host, enableCallback), hybridType
        )
    }

    /**
     * A member generated by delegation would not carry this annotation, which WebView needs in
     * order to expose the method to page JavaScript.
     */
    @JavascriptInterface
    override fun nativeDispatch(jsonStr: String) {
        delegate.nativeDispatch(jsonStr)
    }
}
