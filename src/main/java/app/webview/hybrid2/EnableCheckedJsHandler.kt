/*
 * Gates a wrapped hybrid handler by page URL. Each action reaches the delegate only when
 * enableCallback accepts the host's URL; otherwise it is dropped. Start and stop are forwarded
 * unconditionally.
 */
package app.webview.hybrid2

import hybrid.HybridHandler
import hybrid.HybridHost
import io.belvinor.android.webview.hybrid.method.HybridAction

class EnableCheckedJsHandler(
    private val delegate: HybridHandler,
    host: HybridHost,
    private val enableCallback: (String) -> Boolean
) : HybridHandler(host) {

    override fun handle(action: HybridAction) {
        // The URL is read on every action, so the result follows the page currently loaded.
        if (enableCallback(host.url())) {
            delegate.handle(action)
        } else {
            // The message is built but not logged
            "Disable handle this action: [${action.type}] because " +
                    " ${host.url()} is not allowed to enable Hybrid"
        }
    }

    override fun onStart() {
        delegate.onStart()
    }

    override fun onStop() {
        delegate.onStop()
    }
}
