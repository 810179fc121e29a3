/*
 * Extensions that send named hybrid actions to a web container through dispatchAction; only
 * setActive attaches a payload, which it builds from the flag.
 */
package app.web

import com.weltatix.jike.bu.web.hybrid.HybridPayloadActive
import io.belvinor.android.webview.IfWeb
import io.belvinor.android.webview.hybrid.method.HybridAction

fun IfWeb.setActive(active: Boolean) {
    val action = HybridAction("rg_active_webview")
    action.payload = HybridPayloadActive.build(active)
    dispatchAction(action)
}

fun IfWeb.goBack() {
    val action = HybridAction("rg_back_pressed")
    dispatchAction(action)
}

fun IfWeb.reload() {
    val action = HybridAction("rg_webview_reload")
    dispatchAction(action)
}
