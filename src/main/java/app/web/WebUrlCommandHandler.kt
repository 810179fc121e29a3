/*
 * Turns the app's UI command URLs into calls on the host bridge: show a toast, close the web view,
 * or reset the bridge on retry. handleUrl returns true only when it consumed the URL, so the
 * caller can treat any other URL normally.
 */
package app.web

import android.net.Uri
import app.util.NullSafe

class WebUrlCommandHandler(private val host: WebViewToastBridge) {

    companion object {
        private const val DOMAIN = "jike://ui.jk"
        private const val PATH_TOAST_SHOW = "/toast/show"
        private const val PATH_WEB_VIEW_RETRY = "/webView/retry"
        private const val PATH_WEB_VIEW_CLOSE = "/webView/close"
    }

    fun handleUrl(url: String): Boolean {
        // This is a substring check, so the scheme-and-host prefix may appear anywhere in the URL;
        // URLs without it return false at once.
        if (NullSafe.stringOrEmpty(url).contains(DOMAIN).not()) {
            return false
        }
        val uri = Uri.parse(url)
        // A URL with no path is not handled.
        return when (uri.path ?: return false) {
            PATH_TOAST_SHOW -> {
                // A missing or non-numeric duration becomes 0, for example "duration=abc" gives 0;
                // a missing message is passed as an empty string.
                val duration = uri.getQueryParameter("duration")?.toIntOrNull() ?: 0
                host.showToast(NullSafe.stringOrEmpty(uri.getQueryParameter("message")), duration)
                true
            }

            PATH_WEB_VIEW_CLOSE -> {
                host.closeWebView()
                true
            }

            PATH_WEB_VIEW_RETRY -> {
                host.resetBridge()
                true
            }

            else -> false
        }
    }
}
