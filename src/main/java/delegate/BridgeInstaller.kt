package delegate

import hybrid.HybridBridge
import hybrid.HybridHandler
import io.belvinor.android.webview.hybrid.method.HybridAction
import io.belvinor.android.webview.jkhybrid.HybridOpenWebView
import io.belvinor.android.webview.jkhybrid.HybridToast
import web.hybrid.GsonHolder

/**
 * Puts the SDK's own handlers on a host bridge: a toast and opening a url, both served by the
 * bridge's page host. The app registers its handlers afterwards, and one under the same name
 * replaces the SDK's.
 */
object BridgeInstaller {

    fun install(bridge: HybridBridge) {
        val pageHost = (bridge.host as? HostWebViewDelegate)?.pageHost ?: return
        bridge.registerHandler("rg_toast", object : HybridHandler(bridge.host) {
            override fun handle(action: HybridAction) {
                val toast = convert(action, HybridToast::class.java) ?: return
                pageHost.showToast(toast.message, toast.duration)
            }
        }, bridge.bridgeName)
        bridge.registerHandler("rg_open_webview", object : HybridHandler(bridge.host) {
            override fun handle(action: HybridAction) {
                val open = convert(action, HybridOpenWebView::class.java) ?: return
                pageHost.openUrl(open.url)
            }
        }, bridge.bridgeName)
    }

    private fun <T> convert(action: HybridAction, type: Class<T>): T? = runCatching {
        GsonHolder.gson.fromJson(GsonHolder.gson.toJsonTree(action.payload), type)
    }.getOrNull()
}
