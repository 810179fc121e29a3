package hybrid

import android.content.Context
import android.webkit.WebView
import io.belvinor.android.webview.hybrid.method.HybridAction

/**
 * The page side of the JS bridge as the hybrid handlers see it: the page's context and url, and
 * the way back to page script.
 */
interface HybridHost {
    val context: Context

    /**
     * Window namespace of the bridge; a handler registered for another namespace is not served.
     */
    val hybridType: String

    fun url(): String

    /**
     * Hands an answer (an action made by resolveSuccessPayload or resolveError) back to the page.
     */
    fun sendResponse(action: HybridAction)

    /**
     * The web view of the page, or null once the page is gone.
     */
    fun webView(): WebView?
}
