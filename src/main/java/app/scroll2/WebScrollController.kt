/*
 * Adapts an RgWebView to ScrollTarget in the same way as the RecyclerView controller. It holds at
 * most one RgWebView.ScrollListener wrapper, which replaceScrollListener swaps in and
 * removeScrollListener takes out.
 */
package app.scroll2

import com.weltatix.jike.bu.web.ui.RgWebView

/**
 * Scroll controller for WebView-based views
 */
class WebScrollController(
    private val webView: RgWebView
) : ScrollTargetBase(webView) {

    /**
     * Null until replaceScrollListener runs, and null again after removeScrollListener.
     */
    private var scrollListener: RgWebView.ScrollListener? = null

    override fun addScrollListener(listener: () -> Unit) {
        // This is a no-op for WebView
    }

    override fun canScroll(): Boolean = webView.isVisibleToUser()

    override fun addAtTopListener(listener: (Boolean) -> Unit) {
        webView.observeVisible(listener)
    }

    override fun removeScrollListener() {
        scrollListener?.let {
            webView.removeScrollListener(it)
            scrollListener = null
        }
    }

    /**
     * Removing any earlier wrapper before registering means repeated calls leave only one
     * listener. The scroll deltas are ignored.
     */
    override fun replaceScrollListener(listener: () -> Unit) {
        removeScrollListener()
        val newListener = object : RgWebView.ScrollListener {
            override fun onScrolled(dx: Int, dy: Int) {
                listener()
            }
        }
        scrollListener = newListener
        webView.addScrollListener(newListener)
    }

    /**
     * The offset is the view's own scrollY rather than a value computed from the content.
     */
    override fun getScrollOffset(): Int = webView.scrollY
}
