package com.weltatix.jike.bu.web.ui

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.util.ContextUtils
import app.web.WebUrlCommandHandler
import app.web.WebViewToastBridge
import app.web.goBack
import app.web.setActive
import app.webview.MailtoSslWebViewClient
import chromeclient.DefaultWebChromeClient
import envhost.ApiEnvs
import io.belvinor.android.webview.IfWeb

/**
 * The app's web view. Pages load through an [IfWeb] built over this view, so the app's own pages
 * get the hybrid bridges; [uiHost] is the screen around the page (toasts, closing, the header
 * look the page asks for). Owners follow the page through [setOnLoadListener], [onReceivedError],
 * the scroll listeners and the visible-to-user state, which is also told to the page.
 */
open class RgWebView @JvmOverloads constructor(
    context: Context,
    private val uiHost: WebViewToastBridge = WebViewToastBridge(context)
) : WebView(context) {

    /**
     * Page load events; every method has an empty default.
     */
    interface PageListener {
        fun onPageStarted(url: String) {}

        fun onPageFinished(url: String) {}

        fun onProgressChanged2(newProgress: Int) {}

        fun onTitleReceived(title: String) {}
    }

    interface ScrollListener {
        fun onScrolled(dx: Int, dy: Int)
    }

    private var pageListener: PageListener? = null

    /**
     * Called with the view, the failed url and the error code when the main page fails to load.
     */
    var onReceivedError: ((WebView, String?, Int) -> Unit)? = null

    /**
     * False makes long presses do nothing (no text selection or context menu on the page).
     */
    var supportLongPress: Boolean = true

    private val scrollListeners = mutableSetOf<ScrollListener>()
    private val visibleObservers = mutableListOf<(Boolean) -> Unit>()
    private var visibleToUser = false

    private val commandHandler = WebUrlCommandHandler(uiHost)

    /**
     * Null when the view's context is not an activity; pages then load without hybrid bridges.
     */
    var ifWeb: IfWeb? = null
        private set

    init {
        val activity = ContextUtils.unwrapContext(context) as? Activity
        if (activity != null) {
            ifWeb = IfWeb.with(activity)
                .withWebView(this)
                .setWebViewClient(PageClient())
                .setWebChromeClient(PageChromeClient())
                .setHost(uiHost)
                .setHybridUrlFilter { ApiEnvs.isOwnUrl(it) }
                .build()
        } else {
            webViewClient = PageClient()
            webChromeClient = PageChromeClient()
        }
    }

    fun setOnLoadListener(listener: PageListener) {
        pageListener = listener
    }

    /**
     * True keeps the view invisible from the start of each load until the page has finished.
     */
    open fun shouldHideUntilLoaded(): Boolean = false

    override fun loadUrl(url: String) {
        val web = ifWeb
        if (web != null) web.loadUrl(url) else super.loadUrl(url)
    }

    /**
     * Hands a back press to the page, which decides itself whether to go back or close.
     */
    fun releaseIfWeb() {
        ifWeb?.goBack()
    }

    override fun isVisibleToUser(): Boolean = visibleToUser

    /**
     * True while the page is scrolled to its top.
     */
    fun isAtTop(): Boolean = !canScrollVertically(-1)

    /**
     * Tells the page and the observers when the page comes into or goes out of the user's sight.
     */
    fun setVisibleToUser(visible: Boolean) {
        if (visible == visibleToUser) return
        visibleToUser = visible
        ifWeb?.setActive(visible)
        visibleObservers.forEach { it(visible) }
    }

    fun observeVisible(observer: (Boolean) -> Unit) {
        visibleObservers.add(observer)
    }

    fun addScrollListener(listener: ScrollListener) {
        scrollListeners.add(listener)
    }

    fun removeScrollListener(listener: ScrollListener) {
        scrollListeners.remove(listener)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollListeners.toList().forEach { it.onScrolled(l - oldl, t - oldt) }
    }

    override fun performLongClick(): Boolean {
        return if (supportLongPress) super.performLongClick() else true
    }

    private inner class PageClient : MailtoSslWebViewClient() {

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            if (shouldHideUntilLoaded()) {
                visibility = View.INVISIBLE
            }
            pageListener?.onPageStarted(url)
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            if (shouldHideUntilLoaded()) {
                visibility = View.VISIBLE
            }
            pageListener?.onPageFinished(url)
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(view, request, error)
            if (request.isForMainFrame) {
                onReceivedError?.invoke(view, request.url?.toString(), error.errorCode)
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
            val url = request?.url?.toString()
            if (url != null && commandHandler.handleUrl(url)) {
                return true
            }
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    private inner class PageChromeClient : DefaultWebChromeClient() {

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            pageListener?.onProgressChanged2(newProgress)
        }

        override fun onReceivedTitle(view: WebView, title: String?) {
            super.onReceivedTitle(view, title)
            pageListener?.onTitleReceived(title.orEmpty())
        }
    }
}
