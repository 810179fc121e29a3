/*
 * Links a WebView's JavaScript to native handlers. JS calls nativeDispatch with a JSON string,
 * which is parsed on the web view's thread into a HybridAction and routed to the handler
 * registered for its type. Responses go back by evaluating window.<hybridType>.webDispatch with
 * the action as JSON. Handlers attach when registered under this bridge's namespace and are
 * destroyed when the view detaches.
 */
package web.hybrid

import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebView
import hybrid.HybridBridge
import hybrid.HybridHandler
import hybrid.HybridHost
import io.belvinor.android.webview.hybrid.method.HybridAction
import view.doOnDetach

abstract class HybridWebBridge(private val webView: WebView) : HybridHost, HybridBridge {

    companion object {

        private fun handleNativeCall(jsonStr: String, bridge: HybridWebBridge) {
            // Malformed JSON is dropped silently, and so is an action whose type has no registered
            // handler.
            val hybridAction = runCatching {
                GsonHolder.gson.fromJson(jsonStr, HybridAction::class.java)
            }.getOrNull() ?: return
            val handler = bridge.jsHandlerMap[hybridAction.type]
            handler?.handle(hybridAction)
        }
    }

    override val context: Context
        get() = webView.context

    override fun registerHandler(name: String, handler: HybridHandler, nameSpace: String) {
        // A handler registered under any other namespace is ignored and never attached.
        if (nameSpace == this.hybridType) {
            jsHandlerMap[name] = handler
            handler.attach()
        }
    }

    private fun runJavascript(js: String) {
        runCatching {
            // Any exception thrown by evaluateJavascript is swallowed here.
            webView.evaluateJavascript("javascript:$js", this::onJsResult)
        }
    }

    private fun onJsResult(result: String) {
    }

    override val host: HybridHost
        get() = this

    override fun sendResponse(action: HybridAction) {
        // The guard makes the call do nothing on pages that do not define webDispatch.
        runJavascript(
            String.format(
                "window.$hybridType.webDispatch && window.$hybridType.webDispatch(%s)",
                GsonHolder.gson.toJson(action)
            )
        )
    }

    private val jsHandlerMap = hashMapOf<String, HybridHandler>()

    init {
        // Release every registered handler once the web view is detached.
        webView.doOnDetach {
            jsHandlerMap.values.forEach { it.destroy() }
        }
    }

    @JavascriptInterface
    override fun nativeDispatch(jsonStr: String) {
        // JavascriptInterface methods run off the UI thread, so the work is posted to the web
        // view's thread before the handler map is touched.
        webView.post { HybridWebBridge.handleNativeCall(jsonStr, this) }
    }

    override fun url(): String = webView.url ?: ""

    override fun webView(): WebView = webView

    override val bridgeName: String
        get() = hybridType

    override val hybridType: String
        get() = ""
}
