/*
 * Places a rounded web view inside the given container, loads pages into it and shows or collapses
 * the container when a matching visibility event arrives on the global bus. Touches on the web
 * view go through a dispatch helper, and its answer tells the container whether to stop
 * intercepting. A failed load hides the view with zero alpha and blanks it, which reload() later
 * detects to restore the view and load the stored url again. Bus registration is dropped when the
 * container detaches and restored when it reattaches.
 */
package com.weltatix.jike.bu.personal.card

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.weltatix.jike.R
import com.weltatix.jike.base.web.hybrid.BackPressListener
import com.weltatix.jike.bu.web.hybrid.handler.WebViewVisibilityEvent
import com.weltatix.jike.bu.web.ui.RgWebView
import com.weltatix.jike.bu.web.ui.WebViewCallbacks
import com.weltatix.jike.global.bus.ContextHolder
import com.weltatix.jike.global.bus.GlobalEventBus
import com.weltatix.jike.hybrid.HybridAction
import com.weltatix.jike.track.AnalyticsLogger
import com.weltatix.jike.view.widget.TouchDispatchHelper
import com.weltatix.jike.widget.view.FollowActions
import io.belvinor.android.sdk.ktx.context.color
import io.belvinor.android.sdk.ktx.context.dp2px
import io.belvinor.android.sdk.ktx.debug.DebugUtil
import io.belvinor.android.sdk.ktx.view.corner
import org.greenrobot.eventbus.Subscribe

class ProfileCardPresenter(private val container: ViewGroup) : ContextHolder {
    private val touchHelper = TouchDispatchHelper()
    /**
     * Both touch entry points are overridden so the helper sees each event whether the web view is
     * intercepting it or handling it itself.
     */
    private val webView: RgWebView = object : RgWebView(container.context, WebCallbacks(), BackInterceptor()) {
        override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
            // Both touch paths pass the helper's result to the parent, which is told to stop
            // intercepting while it returns true.
            container.requestDisallowInterceptTouchEvent(touchHelper.handleTouch(ev))
            return super.onInterceptTouchEvent(ev)
        }

        override fun onTouchEvent(event: MotionEvent): Boolean {
            container.requestDisallowInterceptTouchEvent(touchHelper.handleTouch(event))
            return super.onTouchEvent(event)
        }
    }

    var url = ""
        private set
    /**
     * Guards the attach listener so it never registers or unregisters twice in a row; init sets it
     * to true after the first registration.
     */
    private var registered = false
    override val context: Context
        get() = container.context
    val isContainerVisible: Boolean
        get() = container.visibility == View.VISIBLE

    init {
        // Zero alpha hides the failed page and about:blank replaces it. The error description is
        // attached to the analytics event only in debug builds.
        webView.setOnReceivedError { view, _, error ->
            view.alpha = 0f
            view.loadUrl("about:blank")
            AnalyticsLogger.with(webView.context).event("profile_card_error")
                    .applyContentInfo {
                        if (DebugUtil.isDebug) {
                            setContent("${error.description}")
                        }
                    }
                    .track()
        }
        // -1 is MATCH_PARENT, so the web view fills the container in both directions.
        webView.layoutParams = ViewGroup.LayoutParams(-1, -1)
        webView.corner(dp2px(webView.context, 10))
        webView.setBackgroundColor(color(webView.context, R.color.windowBackground))
        webView.clipToOutline = false
        // This style goes on the container, not the web view, which gets its own 10dp corner
        // above.
        FollowActions.withColor(R.color.background)
                .radius(10f)
                .depth(3)
                .applyTo(container)
        container.addView(webView)
        // Registration happens at once, before any attach, so events can arrive while the
        // container is not yet in a window.
        GlobalEventBus.register(this)
        registered = true
        container.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (!registered) {
                    GlobalEventBus.register(this@ProfileCardPresenter)
                    registered = true
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                if (registered) {
                    GlobalEventBus.unregister(this@ProfileCardPresenter)
                    registered = false
                }
            }
        })
    }

    /**
     * This changes only what the web view is told about user visibility. The container's own
     * visibility is set by onEvent and reported by isContainerVisible.
     */
    fun setUserVisible(visible: Boolean) {
        webView.setVisibleToUser(visible)
    }

    fun reload() {
        // Alpha below 1 means an earlier load failed, so the stored url is loaded again. The
        // hybrid reload action is sent either way.
        if (webView.alpha != 1f) {
            webView.alpha = 1f
            loadUrl(url)
        }
        webView.internalHybridInterface.sendAction(HybridAction.resolveSuccessPayload("rg_webview_reload", null, null))
    }

    fun loadUrl(url: String) {
        // The url is kept so reload() can load it again after an error blanked the page.
        this.url = url
        webView.loadUrl(url)
    }

    @Subscribe
    fun onEvent(event: WebViewVisibilityEvent) {
        // This acts only on events for this web view's current page, and only when visibility
        // actually changes. The height is 130dp when shown and 0 when hidden.
        if (event.url == webView.url && event.visible != (container.visibility == View.VISIBLE)) {
            container.visibility = if (event.visible) View.VISIBLE else View.GONE
            container.layoutParams = container.layoutParams.apply { height = if (event.visible) dp2px(container.context, 130) else 0 }
        }
    }

    /**
     * Neither class declares members, so both rely only on what their interfaces provide by
     * default.
     */
    private class WebCallbacks : WebViewCallbacks

    private class BackInterceptor : BackPressListener
}
