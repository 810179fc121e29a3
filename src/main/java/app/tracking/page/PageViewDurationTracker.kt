/*
 * Times each PageTracker session over a web view or recycler view. When a session ends, it builds
 * a parameter map of the whole seconds elapsed and the deepest screen ratio, merged with
 * extraParams.
 */
package app.tracking.page

import app.scroll2.RecyclerScrollController
import app.scroll2.WebScrollController
import com.weltatix.jike.bu.web.ui.RgWebView
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView

class PageViewDurationTracker : PageTracker {

    companion object {

        /**
         * The tracker is not returned; it stays reachable through the listeners its PageTracker
         * constructor subscribes.
         */
        fun trackWebPage(webView: RgWebView, targetId: String?) {
            PageViewDurationTracker(webView).apply {
                extraParams = mapOf("extra_id" to targetId)
            }
        }

        fun trackRecyclerPage(rv: RgRecyclerView<*>, targetId: String?) {
            PageViewDurationTracker(rv).apply {
                extraParams = mapOf("extra_id" to targetId)
            }
        }
    }

    private var startTimeMillis = 0L

    /**
     * 将这个 map 全部附加到事件参数中
     */
    var extraParams: Map<String, Any?>? = null

    constructor(rv: RgRecyclerView<*>) : super(RecyclerScrollController(rv))

    constructor(webView: RgWebView) : super(WebScrollController(webView))

    override fun onTrackingStart() {
        startTimeMillis = System.currentTimeMillis()
    }

    override fun onTrackingEnd() {
        // The duration uses integer division, so 2999 ms gives 2. extraParams are added last and
        // replace any key with the same name.
        mutableMapOf<String, Any?>(
            "page_view_duration" to (System.currentTimeMillis() - startTimeMillis).div(1000L),
            "page_view_screens" to maxScreenRatio,
        ).apply {
            extraParams?.let(this::putAll)
        }
    }

}
