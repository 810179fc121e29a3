package pagehost

import android.net.Uri
import android.view.View
import com.google.gson.Gson
import io.belvinor.android.webview.hybrid.scheme.ui.WebUiParam

/**
 * Tells the page host about each url the web view starts loading: the url's query parameters
 * named as in [WebUiParam] set the host's look for that page. Parameters the url lacks keep
 * their defaults (header shown, share icon shown, long press and swipe back allowed).
 */
class PageHostNotifier(private val host: PageHost) {

    fun onUrlLoading(url: String) {
        val param = parse(url) ?: return
        host.setAppBarVisibility(if (param.displayHeader()) View.VISIBLE else View.GONE)
        host.setMenuVisible(param.displayHeaderShareIcon())
        host.setSupportLongPress(!param.disableLongPress())
        host.setSwipeDisabled(param.disablePanBack())
        param.headerBackgroundColor()?.let { host.setBarColor(it) }
        param.headerForegroundColor()?.let { host.setTintColor(it) }
        val light = param.backgroundLightColor()
        val dark = param.backgroundDarkColor()
        if (light != null || dark != null) {
            host.updateBackgroundColor(light ?: dark!!, dark ?: light!!)
        }
    }

    /**
     * Null for urls without a query (or that can't be parsed), so such loads leave the host as
     * it is.
     */
    private fun parse(url: String): WebUiParam? {
        val uri = runCatching { Uri.parse(url) }.getOrNull() ?: return null
        if (uri.isOpaque) return null
        val names = runCatching { uri.queryParameterNames }.getOrNull()
        if (names.isNullOrEmpty()) return null
        val values = names.associateWith { uri.getQueryParameter(it) }
        return runCatching { gson.fromJson(gson.toJsonTree(values), WebUiParam::class.java) }.getOrNull()
    }

    companion object {
        private val gson = Gson()
    }
}
