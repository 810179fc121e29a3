package hybrid

import io.belvinor.android.webview.hybrid.method.HybridAction

/**
 * Serves one method that page script calls through the bridge. The bridge attaches the handler
 * when it registers it and destroys it when the web view goes away.
 */
abstract class HybridHandler(val host: HybridHost) {

    abstract fun handle(action: HybridAction)

    fun attach() {
        onAttach()
    }

    fun destroy() {
        onDetach()
        onDestroy()
    }

    open fun onCreate() {}

    open fun onAttach() {}

    open fun onDetach() {}

    open fun onDestroy() {}

    open fun onStart() {}

    open fun onPause() {}

    open fun onStop() {}
}
