/*
 * Places an RgWebView that shows a profile card inside a styled container and controls loading,
 * reloading and visibility. Touch overrides stop the parent from taking over horizontal drags, so
 * the page can handle them. An event-bus subscription is registered at construction and again on
 * attach, and removed on detach. WebViewVisibilityEvent for the loaded URL shows or hides the
 * container, and a load error makes the WebView transparent so refresh knows to load again.
 */
package com.weltatix.jike.bu.personal.card

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.common.BusManager
import app.common.ContextProvider
import app.feed3.SwipeDirectionDetector
import app.logging.LogForest
import app.logging.withTag
import app.page.TrackBuilder
import app.shape.ShapeBackgrounds
import app.theme.dipToPx
import app.theme.getColor
import app.web.reload
import com.weltatix.jike.R
import com.weltatix.jike.bu.web.hybrid.handler.WebViewVisibilityEvent
import com.weltatix.jike.bu.web.ui.RgWebView
import view.setRoundCorner
import org.greenrobot.eventbus.Subscribe

class PersonalCardPresenter(private val container: ViewGroup) : ContextProvider {
    var url: String = ""
        private set
    /**
     * Logger for this card's WebView errors.
     */
    private val cache = LogForest.withTag("profile_card_webview")
    /**
     * Shared by both touch overrides to decide whether the current gesture is a horizontal drag.
     */
    private val gestureHelper = SwipeDirectionDetector()

    private val webView: RgWebView = buildWebView()

    init {
        ShapeBackgrounds.fillBuilderWithColor(R.color.background_button_white)
                .withShadowRadius(10f)
                .withCornerMask(3)
                .applyTo(container)
        container.addView(webView)
        // This first registration is needed because the attach listener below only fires on later
        // attach changes.
        BusManager.register(this)
        // BusManager skips a subscriber already registered, and one not registered.
        container.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = BusManager.register(this@PersonalCardPresenter)

            override fun onViewDetachedFromWindow(v: View) = BusManager.unregister(this@PersonalCardPresenter)
        })

    }

    private fun buildWebView(): RgWebView {

        return object : RgWebView(container.context) {
            override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
                // While a horizontal drag is under way, the container and its parents are asked
                // not to intercept, so the page receives the swipe.
                container.requestDisallowInterceptTouchEvent(gestureHelper.isHorizontalDrag(ev))
                return super.onInterceptTouchEvent(ev)
            }

            override fun onTouchEvent(event: MotionEvent): Boolean {
                val horizontal = gestureHelper.isHorizontalDrag(event)
                container.requestDisallowInterceptTouchEvent(horizontal)
                return super.onTouchEvent(event)
            }
        }.apply {
            onReceivedError = { view, url, code ->
                view.alpha = 0f
                TrackBuilder.createFromContext(context)
                        .eventInfo("profile_card_error")
                        .contentInfo {
                            content = "$url\n$code"
                        }
                        .track()
                cache.log { "onError url: [$url] code: [$code]" }
            }
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setRoundCorner(dipToPx(context, 10).toFloat())
            setBackgroundColor(getColor(context, R.color.background_white))
            clipToOutline = false
        }
    }

    override fun getContext(): Context {
        return container.context
    }

    fun isContainerVisible() = container.isVisible

    fun setWebViewVisible(visible: Boolean) {
        webView.setVisibleToUser(visible)
    }

    fun refresh() {
        // Alpha below 1 means a load error occurred, so the view is shown again and the last URL
        // is loaded once more before the reload below.
        if (webView.alpha != 1F) {
            webView.alpha = 1F
            loadUrl(url)
        }
        webView.ifWeb?.reload()
    }

    fun loadUrl(url: String) {
        this.url = url
        webView.loadUrl(url)
    }

    @Subscribe
    fun onEvent(event: WebViewVisibilityEvent) {
        // Events for other URLs, or ones matching the current state, are ignored; hiding also sets
        // the height to 0 and showing sets it to 130dp.
        if (event.url == webView.url && event.visible != container.isVisible) {
            container.isVisible = event.visible
            container.layoutParams = container.layoutParams.apply {
                height = if (event.visible) dipToPx(container.context, 130) else 0
            }
        }
    }
}
