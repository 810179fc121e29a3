/*
 * Shows a link in a lazily created RgWebView, optionally tied to a feed message whose action bar
 * slides along the bottom edge. parseIntent resolves the link and fills url, message, presenter
 * and paramHolder; initViews then builds the web view, copies cookies into it and loads the page.
 * Page-load callbacks drive two indicators: a pulsing loading view for the first load, and a
 * smoothed progress bar for later navigations that a self-rescheduling runnable animates. The page
 * controls toolbar, menu, back handling and closing through the host overrides, while event-bus
 * handlers merge message updates and end the hidden-window timeout.
 */
package com.weltatix.jike.business.web.ui

import android.graphics.PixelFormat
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import butterknife.BindView
import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.R
import com.weltatix.jike.business.feed.ui.card.action.MessageCardData
import com.weltatix.jike.business.task.ActivityCallback
import com.weltatix.jike.business.task.TaskManager
import com.weltatix.jike.business.task.model.Task
import com.weltatix.jike.business.web.event.WebLoadEvent
import com.weltatix.jike.business.web.event.WebPageReadyEvent
import com.weltatix.jike.business.web.hybrid.HybridHost
import com.weltatix.jike.core.log.Logger
import com.weltatix.jike.core.scaffold.recyclerview.scroll.ItemClickListener
import com.weltatix.jike.core.toast.ToastUtil
import com.weltatix.jike.core.util.ActivityUtil
import com.weltatix.jike.core.util.DrawableUtils
import com.weltatix.jike.core.util.ScreenUtil
import com.weltatix.jike.core.util.ViewFinder
import com.weltatix.jike.library.data.server.meta.type.message.Message
import com.weltatix.jike.event.CommentCountChangedEvent
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.global.bus.EventBus
import com.weltatix.jike.ktx.common.color
import com.weltatix.jike.ktx.common.darker
import com.weltatix.jike.ktx.common.visibleWhen
import com.weltatix.jike.model.api.RxOriginalPost
import com.weltatix.jike.network.cookie.KingnetCookieManager
import com.weltatix.jike.network.king.updateHostWithKing
import com.weltatix.jike.server.LocalServer
import com.weltatix.jike.track.Analytics
import com.weltatix.jike.ui.activity.RgActivity
import com.weltatix.jike.util.UrlUtils
import com.weltatix.jike.util.ViewUtils
import com.weltatix.jike.util.bindToLifecycle
import com.weltatix.jike.view.keyboard.KeyboardObserver
import com.weltatix.jike.view.widget.BottomSlideLayout
import com.weltatix.jike.view.widget.action.ActionLayoutStub
import com.weltatix.jike.view.widget.action.ActionLayoutWebPresenter
import com.weltatix.jike.view.widget.fade
import com.weltatix.jike.widget.effect.AlphaAnimationListener
import com.weltatix.jike.widget.effect.TrackingHelper
import com.weltatix.jike.widget.view.BallPulseView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.Subscribe
import java.net.HttpCookie
import java.net.MalformedURLException
import java.net.URI
import java.net.URL
import java.util.concurrent.TimeUnit
import kotlin.math.min

/**
 * Web页
 */
class WebActivity : RgActivity(), ActivityCallback, HybridHost, WebMessageHost {

    /**
     * Created by ensureWebView on first use and destroyed in onDestroy; code that must not create
     * it reads this field with ?. instead.
     */
    private var webView: RgWebView? = null
    /**
     * Parsed link from parseIntent; while it is null, loadUrl2 loads nothing, canGoBack returns
     * false and isTrustedUrl returns false.
     */
    private var url: URL? = null

    private var message: Message? = null
    /**
     * Latest progress reported by the page, from 0 to 100; the bar climbs toward it.
     */
    private var targetProgress: Int = 0
    /**
     * Value the progress bar currently shows; it stays at or below targetProgress while the
     * runnable runs.
     */
    private var displayProgress: Int = 0
    /**
     * Becomes true at the first onPageFinished2 and never resets, so only later navigations
     * animate the progress bar.
     */
    private var pageLoaded: Boolean = false

    @BindView(R.id.iv_back)
    lateinit var ivBack: ImageView
    @BindView(R.id.layContainer)
    lateinit var layContainer: ViewGroup
    @BindView(R.id.layAction)
    lateinit var layAction: ActionLayoutStub
    @BindView(R.id.laySlide)
    lateinit var layBottomBar: BottomSlideLayout
    @BindView(R.id.ivToolbarShadow)
    lateinit var ivToolbarShadow: View
    @BindView(R.id.loadingView)
    lateinit var loadingView: BallPulseView
    @BindView(R.id.pbLoading)
    lateinit var pbLoading: ProgressBar

    /**
     * Stored by setTask, returned by getTask and dropped by clearTask, for the ActivityCallback
     * contract.
     */
    private var task: Task? = null
    private var paramHolder: WebParamHolder? = null
    /**
     * Created in onCreateOptionsMenu; until then every ?. call on it does nothing, which is why
     * onPageStarted2 and setMenuVisible may run before the menu exists.
     */
    private var shareItem: MenuItem? = null

    private var presenter: WebPresenter? = null
    /**
     * Pending auto-close timer from scheduleAutoClose; WebPageReadyEvent disposes it and clears
     * the field.
     */
    private var timeoutDisposable: Disposable? = null

    /**
     * Each run moves the bar at most 2 steps toward the target: from 30 with target 37 it shows
     * 32, 34, 36, then 37. At 100 it fades the bar, restores the toolbar shadow and zeroes both
     * values, so the scheduleProgress call that follows finds nothing left to do.
     */
    private val progressRunnable: Runnable = object : Runnable {
        override fun run() {
            displayProgress += min(targetProgress - displayProgress, 2)
            pbLoading.progress = displayProgress
            if (displayProgress == 100) {
                fade(pbLoading)
                ivToolbarShadow.visibility = View.VISIBLE
                resetProgressState()
            }
            scheduleProgress()
        }

    }

    override fun getLayoutId() = R.layout.activity_web

    /**
     * Link order: the message's link with page name, then the EXTRA_URL extra, then the intent
     * data only if UrlUtils accepts it as a web url. A link that URL cannot parse shows a toast,
     * finishes the activity and returns false.
     */
    override fun parseIntent(intent: Intent): Boolean {
        message = Navigator.parseMessage(intent)
        presenter = WebPresenter(message)
        val linkUrl: String? = message?.linkUrlWithPageName
                ?: getIntent().getStringExtra(EXTRA_URL)
                ?: getIntent().dataString?.let {
                    if (UrlUtils.isWebUrl(it)) it else null
                }
        // Links to the local port start the local server under the "web" key; onDestroy stops it
        // with the same key.
        if (linkUrl?.contains("http://localhost:48030") == true) {
            LocalServer.start("web")
        }
        try {
            url = URL(linkUrl)
        } catch (e: MalformedURLException) {
            Logger.warn(e.toString())
            ToastUtil.show("链接解析错误")
            finish()
            return false
        }
        // When EXTRA_ORIGIN_URL is present, WebParamHolder reads its page parameters from that uri
        // instead of the loaded link; the loaded url does not change.
        val handleUri: Uri = getIntent().getParcelableExtra(EXTRA_ORIGIN_URL) ?: Uri.parse(linkUrl)
        paramHolder = WebParamHolder(this, handleUri)
        return true
    }

    override fun getPageType(): String = "WEB"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration covers both @Subscribe handlers below; onDestroy unregisters.
        EventBus.register(this)
    }


    override fun initViews() {
        // Runs first so a window that must start hidden is hidden before any content is built.
        scheduleAutoClose()
        pbLoading.scaleY = 0.4f
        // The bottom action bar exists only for a message; setLayBottomBarVisibility and the
        // keyboard and scroll handlers also check message for this reason.
        layBottomBar.visibleWhen { null != message }
        title = ""
        message?.let {
            layAction.setHost(ShareActionHost(it, this, this, this))
            ActionLayoutWebPresenter.apply {
                bind(layAction)
            }
            // Back-icon taps are dropped unless the web view has history to go back to and the
            // page is not on the host that goBackInWeb reloads.
            RxView.clicks(ivBack)
                    .filter { canGoBack(null) }
                    .bindToLifecycle(this)
                    .subscribe { goBackInWeb() }
            TrackingHelper.attach(ivBack, AlphaAnimationListener())
            // Starts disabled and dimmed; onPageFinished2 sets it from canGoBack for each finished
            // page.
            setBackEnabled(false)

            bindMessage(it)
        }

        ensureWebView().setOnLoadListener(object : RgWebView.PageLoadListener {
            override fun onPageStarted2(url: String, isErrorPage: Boolean) {
                // The first load shows only the pulsing loading view; once a page has finished,
                // each new navigation zeroes and reveals the progress bar and hides the toolbar
                // shadow until the runnable reaches 100.
                if (pageLoaded) {
                    resetProgressState()
                    pbLoading.visibility = View.VISIBLE
                    ivToolbarShadow.visibility = View.GONE
                }
                // The share icon is hidden on error pages or when the page parameter turns it off;
                // without a parameter it shows.
                shareItem?.isVisible = (paramHolder?.param?.displayHeaderShareIcon()
                        ?: true) && !isErrorPage
            }

            override fun onPageFinished2(url: String) {
                setBackEnabled(canGoBack(url))
                pageLoaded = true
                loadingView.stop()
            }

            override fun onProgressChanged2(newProgress: Int) {
                // The loading view stops at half progress at the latest, or when the page
                // finishes.
                if (newProgress >= 50) {
                    loadingView.stop()
                }
                // Animation starts only if the bar had caught up with the old target, because then
                // the runnable is idle. Example: shown 40, old target 40, new 70 schedules it;
                // shown 34 with old target 40 means the loop is still running and just picks up
                // 70.
                val prevProgress = targetProgress
                targetProgress = newProgress
                if (pageLoaded && prevProgress == displayProgress) {
                    scheduleProgress()
                }
            }

            override fun onTitleReceived(title: String) {
                supportActionBar?.title = title
            }
        })

        // 设置窗口为半透明格式
        window.setFormat(PixelFormat.TRANSLUCENT)
        // Cookies go into the web view's cookie manager before loadUrl2 so that the first request
        // carries them.
        syncCookies()
        loadUrl2()

        loadingView.start()

        // While the keyboard shows, the container's bottom padding equals its height and its
        // background is white; on hide the padding returns to 0 and the background is cleared 50
        // ms later. With a message, the bottom bar is hidden and cannot slide while the keyboard
        // shows; on hide sliding is allowed again, but the bar is not made visible here.
        val keyboardObserver = KeyboardObserver(this)
        keyboardObserver.setKeyboardListener { show, height ->
            layContainer.setPadding(layContainer.paddingLeft, layContainer.paddingTop, layContainer.paddingRight, if (!show) 0 else height)
            if (show) {
                layContainer.setBackgroundColor(activity().color(R.color.white))
            } else {
                layContainer.postDelayed({ layContainer.setBackgroundColor(0) }, 50)
            }
            if (message != null) {
                if (show) {
                    layBottomBar.visibility = View.GONE
                }
                layBottomBar.setSlideEnabled(!show)
            }
        }

        ensureWebView().apply {
            addScrollListener(object : RgWebView.ScrollListener {
                override fun onScrollDelta(dx: Int, dy: Int) {
                    // The bottom bar follows vertical scrolling except while the keyboard is
                    // shown.
                    if (message != null && !keyboardObserver.isKeyboardShown()) {
                        layBottomBar.onScroll(dy)
                    }

                    this@WebActivity.webView?.apply {
                        // Passes the presenter the bottom edge of the visible area and the full
                        // content height in pixels, for example scrollY 1200 plus height 800 gives
                        // 2000 against contentHeight 1000 at scale 2.5, that is 2500.
                        presenter?.onScroll(scrollY + height, (contentHeight * currentScale).toInt())
                    }
                }
            })

            setOnPageChangeAction {
                presenter?.onPageChanged()
            }
        }
    }

    /**
     * Returns the single web view, creating it on the first call. That call adds it to
     * layContainer, so it needs the bound views, and gives it a top margin of one action-bar
     * height so the toolbar does not cover the page; setToolbarVisibility removes that margin.
     */
    private fun ensureWebView(): RgWebView {
        return webView ?: RgWebView(this, this, this).also {
            webView = it
            layContainer.addView(it)
            // 增加top margin
            val params = it.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = ScreenUtil.actionBarHeight()
            it.layoutParams = params
        }
    }


    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        toolbar.setNavigationIcon(DrawableUtils.tintedDrawable(this, R.drawable.ic_navbar_close, getHeaderForegroundColor()))
        // Tapping anywhere on the toolbar scrolls the page to the top.
        RxView.clicks(toolbar)
                .bindToLifecycle(this)
                .subscribe {
                    scrollToTop(null)
                }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        shareItem = menu.add(R.string.menu_share)
                .setIcon(R.drawable.ic_navbar_share)
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
                .setOnMenuItemClickListener {
                    // With a message, the message is shared. Without one, the current page link is
                    // resolved to LinkInfo and shared; local file pages use the original url
                    // instead, and a failed lookup still shares through LinkInfoFallback.
                    if (message != null) {
                        Navigator.shareMessage(this, message!!)
                    } else {
                        var queryUrl = ensureWebView().url ?: ""
                        if (queryUrl.startsWith("file://")) {
                            queryUrl = this.url?.toString() ?: ""
                        }
                        if (!UrlUtils.isInvalid(queryUrl)) {
                            val linkUrl = queryUrl
                            RxOriginalPost.resolveLinkInfo(queryUrl)
                                    .onErrorReturn(LinkInfoFallback(queryUrl))
                                    .doOnNext { linkInfo ->
                                        Navigator.shareLink(this, linkInfo)
                                        Analytics.track(Analytics.event("web_share", currentPageName()).put("extra_id", linkUrl))
                                    }
                                    .bindToLifecycle(activity())
                                    .subscribe()
                        }
                    }
                    // Returning true marks the click as handled.
                    true
                }
        val result = super.onCreateOptionsMenu(menu)
        // After the base menu is built, the page parameter may hide the share item before any page
        // has started.
        paramHolder?.param?.let {
            setMenuVisible(it.displayHeaderShareIcon())
        }
        return result
    }

    override fun onResume() {
        super.onResume()
        // Cookie syncing, the task attachment and the web view's timers follow the resume/pause
        // pairs, so each start here has its stop in onPause.
        CookieSyncManager.getInstance().startSync()
        TaskManager.instance.attach(this, message)

        webView?.onResume()
    }


    override fun onPause() {
        super.onPause()
        CookieSyncManager.getInstance().stopSync()
        TaskManager.instance.detach(this)
        webView?.onPause()
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(this)
        // The web view is taken out of the container and cleared before destroy; an exception from
        // destroy is only logged, so presenter release and the local server stop still run.
        webView?.apply {
            layContainer.removeView(this)
            removeAllViews()
            try {
                destroy()
            } catch (e: Exception) {
                Logger.error(e)
            }
        }

        presenter?.release()
        LocalServer.stop("web")
    }

    override fun onShowContent() {
        super.onShowContent()
        // Calls ensureWebView so the web view exists even if content is shown before initViews
        // created it.
        ViewUtils.show(ensureWebView())
        ViewUtils.show(pbLoading)
    }


    override fun scrollToTop(listener: ItemClickListener?) {
        ensureWebView().scrollTo(0, 0)
    }

    /**
     * 加载链接
     */
    private fun loadUrl2() {
        // Called from initViews and again from onWebViewReady, and each call loads the link again.
        // A host that cannot be parsed only skips the route update, so the page still loads.
        url?.let {
            val linkUrl = it.toString()
            Logger.debug("load url: %s", linkUrl)
            ensureWebView().loadUrl(linkUrl)
            paramHolder?.onLoadUrl()
            // 更新线路
            try {
                val host = URL(linkUrl).host
                updateHostWithKing(host)
            } catch (e: MalformedURLException) {
                Logger.warn(e.toString())
            }
        }
    }

    /**
     * 设置返回键样式
     *
     */
    private fun setBackEnabled(isEnable: Boolean) {
        ivBack.isEnabled = isEnable
        ivBack.alpha = if (isEnable) 1F else 0.5f
    }

    override fun onBackPressed() {
        // When the page parameter hooks back presses, the press goes to the page. Otherwise back
        // first walks the page history, then finishes if shouldFinishOnBack allows, and else falls
        // to the default handling.
        if (shouldInterceptBack()) {
            if (canGoBack(null)) {
                goBackInWeb()
            } else if (shouldFinishOnBack()) {
                finish()
            } else {
                super.onBackPressed()
            }
        } else {
            webView?.sendBackPressed()
        }
    }

    private fun canGoBack(url: String?): Boolean {
        // Uses the given url, or the web view's current url when it is null or empty. The result
        // is false without a web view, without a parsed link, or on the host that goBackInWeb
        // reloads.
        return webView?.let {
            if (this.url == null) {
                return@let false
            }
            val queryUrl = url?.takeIf { link -> link.isNotEmpty() } ?: it.url ?: ""
            return@let !queryUrl.contains("medium.ralrero.com") && it.canGoBack()
        } ?: false
    }

    private fun goBackInWeb() {
        webView?.let {
            // medium.ralrero.com 下重新加载当前页面，而不是后退
            if ((it.url ?: "").contains("medium.ralrero.com")) {
                // On this host the current page is loaded again rather than going back through the
                // history.
                it.loadUrl(it.url.toString())
            } else {
                it.goBack()
            }
        }
    }

    override fun shouldInterceptBack(): Boolean {
        val param = paramHolder?.param
        // Back is intercepted by the activity unless the parameter hooks it; with no parameter, it
        // is intercepted.
        return !(param?.hookBackPress() ?: false)
    }

    /**
     * 业务绑定
     */
    private fun bindMessage(message: Message?) {
        // 绑定
        message?.let {
            // Merges the incoming message into the held one and rebinds the action layout with it;
            // nothing happens when either message is null.
            this.message?.let { current ->
                current.updateSelf(it)
                layAction.setData(MessageCardData(current))
            }
        }
    }

    /**
     * 设置任务
     */
    override fun setTask(task: Task) {
        this.task = task
    }

    override fun getTask(): Any? = task

    override fun clearTask() {
        task = null
    }

    private fun scheduleProgress() {
        // Schedules only while the bar is behind the target, so a bar that has caught up stops the
        // loop.
        if (targetProgress > displayProgress) {
            runDelayed(progressRunnable, 5L)
        }
    }

    private fun resetProgressState() {
        // The pending step is cancelled before zeroing so that no stale step can move the bar
        // after the reset.
        cancelRunnable(progressRunnable)
        pbLoading.progress = 0
        targetProgress = 0
        displayProgress = 0
    }

    private fun syncCookies() {
        CookieManager.getInstance().setAcceptCookie(true)
        CookieManager.getInstance().setAcceptThirdPartyCookies(ensureWebView(), true)
        url?.let {
            // The single-item list gives one link paired with its cookies from the app's cookie
            // store; a failed lookup leaves the list empty.
            for ((link, cookieList) in listOf(it.toString())
                    .map { Pair(it, arrayListOf<HttpCookie>()) }
                    .map {
                        val cookies = try {
                            KingnetCookieManager.cookieStore().get(URI.create(it.first))
                        } catch (e: Exception) {
                            null
                        }
                        if (cookies != null) {
                            it.second.addAll(cookies)
                        }
                        it
                    }) {
                for (cookie in cookieList) {
                    try {
                        // Each cookie is written as a "name=value;path=…;domain=…;" string for the
                        // link; a cookie that cannot be written is skipped, and flush then stores
                        // the rest.
                        val cookieString = String.format("%s=%s;path=%s;domain=%s;",
                                cookie.name, cookie.value, cookie.path, cookie.domain)
                        CookieManager.getInstance().setCookie(link, cookieString)
                    } catch (e: Exception) {
                        // 跳过无法写入的 cookie
                    }
                }
            }
            CookieManager.getInstance().flush()
        }
    }

    override fun setToolbarVisibility(visibility: Int) {
        mToolbar?.visibility = visibility
        // Hiding the toolbar also hides the status bar and removes the web view's top margin, so
        // the page fills the freed space.
        ViewUtils.setStatusBarVisible(this, visibility == View.VISIBLE)
        if (visibility != View.VISIBLE) {
            // 减去top margin
            val params = ensureWebView().layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = 0
            ensureWebView().layoutParams = params
        }
    }

    override fun setLayBottomBarVisibility(visibility: Int) {
        // Without a message the bar stays hidden, so the call does nothing.
        if (message != null) {
            layBottomBar.visibility = visibility
        }
    }

    override fun setToolbarTint(color: Int) {
        // The same color tints the title, the close icon, the share icon and the rest of the
        // header.
        mToolbar?.apply {
            setTitleTextColor(color)
            setNavigationIcon(DrawableUtils.tintedDrawable(this@WebActivity, R.drawable.ic_navbar_close, color))
        }
        shareItem?.apply {
            tintMenuItem(this, color)
        }
        ViewUtils.applyHeaderTint(this, color)
    }

    override fun setToolbarBackground(color: Int) {
        mToolbar?.setBackgroundColor(color)
        ViewUtils.applyHeaderBackground(this, color)
        // The status bar uses a darker shade of the toolbar color.
        ViewUtils.setStatusBarColor(this, color.darker())
    }

    override fun setFullscreen(fullscreen: Boolean) {
        this.fullscreen = fullscreen
    }

    override fun setLongPressEnabled(enable: Boolean) {
        ensureWebView().setSupportLongPress(enable)
    }

    override fun setMenuVisible(visible: Boolean) {
        shareItem?.isVisible = visible
    }

    override fun reloadPage() {
        ensureWebView().reload()
    }

    override fun finishPage() {
        finish()
    }

    override fun onWebViewReady(webView: WebView) {
        // Loads the link once more when the web view reports that it is ready.
        loadUrl2()
    }

    override fun setShadowVisible(visible: Boolean) {
        webView?.setWebViewShadowVisibility(visible)
    }

    override fun isHybridEnabled(): Boolean {
        // Delegates to HybridHost's default implementation.
        return super<HybridHost>.isHybridEnabled()
    }

    override fun showToast(message: String, duration: Int) {
        // Delegates to WebMessageHost's default implementation.
        super<WebMessageHost>.showToast(message, duration)
    }

    override fun isTrustedUrl(): Boolean {
        // No parsed link means untrusted. In debug or test mode any parsed link is trusted;
        // otherwise only https web links on the two listed domains or their subdomains are, so an
        // http link on the same host returns false.
        url?.let {
            if (!(ViewFinder.isDebug() || ScreenUtil.isTestMode())) {
                if (!UrlUtils.isWebUrl(it.toString())) {
                    return false
                }

                val metaInfo = Uri.parse(it.toString())
                val scheme = metaInfo.scheme
                val host = metaInfo.host
                return (host != null) && ("https".equals(scheme, ignoreCase = true)
                        && (host == "ralrero.com" || host.endsWith(".ralrero.com")
                        || host == "weltatix.com" || host.endsWith(".weltatix.com")))
            }
            return true
        }
        return false
    }

    override fun getHeaderForegroundColor(): Int {
        // A custom foreground color from the page parameter overrides the base color; it also
        // tints the close icon in setupToolbar.
        paramHolder?.let {
            it.param?. let {
                if (it.hasCustomHeaderForegroundColor()) {
                    return it.headerForegroundColor()
                }
            }
        }
        return super.getHeaderForegroundColor()
    }

    override fun currentPageName(): String {
        // The message's own page name is used when it has one; otherwise the base name.
        message?.let { message ->
            message.currentPageName()?.let {
                return it
            }
        }
        return super.currentPageName()
    }

    override fun trackProperties(): Map<String, Any> {
        // With a message, tracking reports its id; without one, it reports the link. If no link is
        // parsed or no properties are built, the base properties are used.
        url?.let {
            val currentMessage = message
            val properties = if (currentMessage != null) {
                Analytics.propertiesOf("extra_id", currentMessage.id)
            } else {
                Analytics.propertiesOf("link", it.toString())
            }
            properties?.let {
                return it
            }
        }
        return super.trackProperties()
    }

    @Subscribe
    fun onEvent(event: WebPageReadyEvent) {
        // The page is ready, so the auto-close timer is cancelled, the hidden window is shown
        // again and a successful WebLoadEvent is posted with the page url.
        timeoutDisposable?.let {
            it.dispose()
            timeoutDisposable = null
        }

        // 恢复显示
        ActivityUtil.activityWindowView(activity()).visibility = View.VISIBLE
        val data = WebLoadEvent(true)
        data.url = event.url
        EventBus.post(data)
    }

    @Subscribe
    fun onEvent(event: CommentCountChangedEvent) {
        // Events this activity posted through ShareActionHost are skipped; those from elsewhere
        // update the held message.
        if (this != event.source) {
            bindMessage(event.message)
        }
    }

    companion object {
        /**
         * Intent extra keys, read in parseIntent, scheduleAutoClose and isNeedInvisible.
         */
        const val EXTRA_URL = "url"
        const val EXTRA_ORIGIN_URL = "originUrl"
        /**
         * 为 true 时窗口先不可见，10 秒后自动关闭
         */
        const val EXTRA_NEED_INVISIBLE = "needInvisible"
    }


    private fun scheduleAutoClose() {
        // When the extra is set, the window stays invisible while a 10-second main-thread timer
        // runs; if WebPageReadyEvent does not cancel it first, the activity finishes and posts a
        // failed WebLoadEvent with the link. The timer is tied to the lifecycle.
        if (intent.getBooleanExtra(EXTRA_NEED_INVISIBLE, false)) {
            ActivityUtil.activityWindowView(activity()).visibility = View.INVISIBLE
            val timeoutAction = Observable.timer(10, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .doOnNext { _ ->
                        // 超时直接关闭
                        finish()
                        val data = WebLoadEvent(false)
                        data.url = url?.toString()
                        EventBus.post(data)
                    }
            timeoutDisposable = timeoutAction
                    .bindToLifecycle(this)
                    .subscribe()
        }
    }

    override fun isNeedInvisible(): Boolean {
        // Reads the same extra as scheduleAutoClose, so both agree on whether the window starts
        // hidden.
        return intent.getBooleanExtra(EXTRA_NEED_INVISIBLE, false)
    }
}
