/*
 * Shows a URL in an RgWebView with a smoothed progress bar and lets the page restyle the toolbar.
 * isValidIntent reads and parses the URL, and initViews wires the page listener and loads it. The
 * page listener and progressRunnable share targetProgress, progress and pageLoaded to animate the
 * bar. WebToolbarBridge lets page-side code toggle the app bar, change colours, disable swipe and
 * hide the menu. With the "needInvisible" extra, content stays hidden until a ShortcutUrl event
 * arrives; otherwise after 10 seconds the activity finishes and posts ShortcutToggle(false).
 */
package com.weltatix.jike.bu.web.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.PixelFormat
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.view.isVisible
import app.view.animation.fadeOut
import bindings.WebBinding
import app.common.BusManager
import com.ralrero.jike.proto.ContentType
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.mod_scaffold.recyclerview.ScaledSmoothScroller
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity
import app.delegate.simpleLazy
import envhost.ApiEnvs
import org.greenrobot.eventbus.Subscribe
import ui.graphics.isLight
import app.rxlifecycle.bindObservable
import app.rxlifecycle.bindSingle
import io.belvinor.android.log.LOG
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import app.sdk.JalmeRexManager
import app.sdk.JalmeRexScene
import app.shortcut.ShortcutToggle
import app.shortcut.ShortcutUrl
import app.theme.getColor
import app.toast.ToastAlert
import do_.duration.PageDurationTrack
import app.user2.UgcMessageWithSender
import app.util.ContextUtils
import app.util.DrawableUtils
import app.util.ScreenMetrics
import app.util.StatusBarUtils
import app.util.UrlUtils
import app.util.onKeyboardVisibilityChanged
import view.updateMargin
import app.web.WebMenuItemHelper
import app.web.WebViewToastBridge
import app.calvezo.AssetPages
import java.net.MalformedURLException
import java.net.URL
import java.util.concurrent.TimeUnit

class WebActivity : RgActivity() {

    private var url: URL? = null
    private var targetProgress = 0
    private var progress = 0
    private var pageLoaded = false
    private var loadTimer: Disposable? = null
    /**
     * Resolved on first read through BindingProvider, so it must not be touched before the content
     * layout is set.
     */
    private val binding: WebBinding by simpleLazy(BindingProvider(this))
    private val webHelper = WebMenuItemHelper()
    private val toolbarController by lazy { WebToolbarBridge(this) }
    /**
     * Built on first access and added to layContainer with a top margin of the action bar height
     * so it sits below the app bar; WebToolbarBridge later changes that margin.
     */
    private val webView: RgWebView by lazy {
        RgWebView(this, toolbarController).also {
            val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            params.topMargin = ScreenMetrics.actionBarHeight
            binding.layContainer.addView(it, params)
        }
    }
    /**
     * Each tick moves progress toward targetProgress by at most 2, e.g. 40 toward 45 gives 42, 44,
     * 45. At 100 it fades the bar, shows the divider and zeroes the counters, so the trailing
     * scheduleProgress finds nothing to do.
     */
    private val progressRunnable = Runnable {
        progress += minOf(targetProgress - progress, 2)
        binding.pbLoading.progress = progress
        if (progress == 100) {
            fadeOut(binding.pbLoading)
            binding.layAppBar.divider.visibility = View.VISIBLE
            stopProgress()
        }
        scheduleProgress()
    }
    private var pageDuration: String? = null

    /**
     * Window decor handling follows the same hidden-mode flag that startLoadTimer checks.
     */
    override fun shouldApplyDecorFix() = intent.getBooleanExtra("needInvisible", false)

    override fun refreshList(callback: ScaledSmoothScroller.ScrollCallback?) {
        webView.scrollTo(0, 0)
    }

    override fun loadNextPage() {
        webView.reload()
    }

    override fun initWindow() {
        super.initWindow()
        // Shifts the web view and progress bar down past the status bar.
        StatusBarUtils.applyTopMargin(webView)
        StatusBarUtils.applyTopMargin(binding.pbLoading)
    }

    override fun initViews() {
        startLoadTimer()

        // Flattens the progress bar to 40% of its height.
        binding.pbLoading.scaleY = 0.4f
        title = ""

        webView.setOnLoadListener(object : RgWebView.PageListener {
            override fun onTitleReceived(title: String) {
                supportActionBar?.title = title
            }

            override fun onPageFinished(url: String) {
                pageLoaded = true
                binding.loadingAnim.stop()
            }

            override fun onPageStarted(url: String) {
                // On a new navigation after a page has finished, the bar restarts from 0, is shown
                // only while the app bar is visible, and the divider stays hidden until progress
                // reaches 100 again.
                if (pageLoaded) {
                    stopProgress()
                    binding.pbLoading.isVisible = binding.layAppBar.root.isVisible
                    binding.layAppBar.divider.visibility = View.GONE
                }
                // A tip is shown for http(s) pages outside the app's own domains.
                if (UrlUtils.isHttpUrl(url) && !ApiEnvs.isOwnUrl(url)) {
                    JalmeRexManager.showPlayTip(this@WebActivity, JalmeRexScene.THIRD_WEB)
                }
            }

            override fun onProgressChanged2(newProgress: Int) {
                // 进度到 50% 时停止 loading
                if (newProgress >= 50) {
                    binding.loadingAnim.stop()
                }

                // Posts a tick only when a page has finished loading and the bar had already
                // caught up with the old target, i.e. the runnable is idle. For example, progress
                // 30, old target 30 and new target 60 starts ticking, while an unfinished climb
                // simply keeps running toward the new target.
                val old = targetProgress
                targetProgress = newProgress
                if (pageLoaded && old == progress) {
                    scheduleProgress()
                }
            }
        })

        // Lets the window use a translucent pixel format.
        window.setFormat(PixelFormat.TRANSLUCENT)

        loadUrl()
        binding.loadingAnim.start()

        // The callback gets the keyboard height: a positive value pads the container bottom by
        // that height and dims it; 0 removes the padding and clears the dim 50 ms later.
        webView.onKeyboardVisibilityChanged {
            val isOpen = it > 0
            binding.layContainer.setPadding(binding.layContainer.paddingLeft, binding.layContainer.paddingTop, binding.layContainer.paddingRight, if (isOpen) it else 0)
            if (isOpen) {
                binding.layContainer.setBackgroundColor(getColor(activity, R.color.dim3))
            } else {
                binding.layContainer.postDelayed({
                    binding.layContainer.setBackgroundColor(Color.TRANSPARENT)
                }, 50)
            }
        }
        // On a load error, the bundled error page URL is loaded into the same view, tied to this
        // activity's lifecycle.
        webView.onReceivedError = { view, _, _ ->
            AssetPages.errorPage.observeUrl().doOnSuccess { url ->
                view.loadUrl(url)
            }.bindSingle(this).subscribe()
        }

        webHelper.setWebView(webView)
    }

    override fun onBackPressed() {
        // While swipe is enabled, back goes through web history first, then default handling, or
        // finishes if the activity is invalid.
        if (isEnabledByDefault()) {
            if (canGoBackWeb()) goBackWeb()
            else if (!isActivityInvalid()) super.onBackPressed()
            else finish()
        } else {
            webView.releaseIfWeb()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        webHelper.onCreateOptionsMenu(menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        BusManager.unregisterFromActivity(this)
        // Detaches the view before destroying it; a failing destroy is logged and does not
        // propagate.
        webView.also {
            binding.layContainer.removeView(it)
            it.removeAllViews()
            try {
                it.destroy()
            } catch (e: Exception) {
                LOG.e(throwable = e)
            }
        }
    }

    @Subscribe
    fun onEvent(event: ShortcutUrl) {
        // A ShortcutUrl event cancels the hidden-mode timeout, reveals the content and posts
        // ShortcutToggle(true) with the event's URL.
        loadTimer?.let {
            it.dispose()
            loadTimer = null
        }
        ContextUtils.getContentView(activity).visibility = View.VISIBLE
        BusManager.post(ShortcutToggle(true).also {
            it.name = event.url
        })
    }

    override fun onStart() {
        super.onStart()
        // Page duration tracking runs only when the intent supplied a "page_duration_key".
        pageDuration?.let(PageDurationTrack::start)
    }

    override fun onStop() {
        super.onStop()
        pageDuration?.let {
            PageDurationTrack.end(it, ContentType.LINK, this)
        }
    }

    private fun startLoadTimer() {
        // intent 里没有要求隐藏时不需要进行超时检测
        (intent.getBooleanExtra("needInvisible", false).takeIf { it } ?: return)
        ContextUtils.getContentView(activity).visibility = View.INVISIBLE
        // 10 秒后关闭
        loadTimer = Observable.timer(10, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .doOnNext {
                    finish()
                    BusManager.post(ShortcutToggle(false).also {
                        it.name = url?.toString()
                    })
                }
                .bindObservable(this)
                .subscribe()
    }

    /**
     * Cancels any pending tick and zeroes both the bar and its counters.
     */
    private fun stopProgress() {
        removeCallbacks(progressRunnable)
        binding.pbLoading.progress = 0
        targetProgress = 0
        progress = 0
    }

    /**
     * Default back and swipe handling are on unless the page disabled swipe through the bridge.
     */
    override fun isEnabledByDefault() = !swipeDisabled

    override fun isValidIntent(intent: Intent): Boolean {
        // Uses the "url" extra, otherwise the intent data if it is an http URL. A null result
        // makes URL(null) throw MalformedURLException, so the user sees a toast and the activity
        // finishes.
        var url = this.intent.getStringExtra("url")
        if (url == null) {
            url = this.intent.dataString
            if (url == null || !UrlUtils.isHttpUrl(url)) {
                url = null
            }
        }
        pageDuration = this.intent.getStringExtra("page_duration_key")
        try {
            this.url = URL(url)
        } catch (e: MalformedURLException) {
            LOG.i(e.toString())
            ToastAlert.showMessage("链接解析错误")
            finish()
            return false
        }
        return true
    }

    private fun canGoBackWeb(): Boolean {
        // Without a parsed URL there is no web history to go back through.
        return webView.takeIf { url != null }?.canGoBack() ?: false
    }

    private fun goBackWeb() {
        webView.goBack()
    }

    override fun setupToolbar(toolbar: androidx.appcompat.widget.Toolbar) {
        super.setupToolbar(toolbar)
        toolbar.navigationIcon = DrawableUtils.getTintedDrawable(this, R.drawable.ic_back, getTintColor())
        // Tapping the toolbar scrolls the page to the top.
        toolbar.setOnClickListener {
            refreshList(null)
        }
    }

    private fun loadUrl() {
        // Does nothing when no URL was parsed.
        url?.toString()?.let {
            webView.loadUrl(it)
        }
    }

    private var swipeDisabled: Boolean = false

    @Suppress("unused")
    @Subscribe
    fun onEvent(event: UgcMessageWithSender) {
        // Skips messages this activity posted itself.
        if (this != event.sender) {
            updateMessage(event.message)
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_web

    private fun updateMessage(message: UgcMessage?) {
        message?.updateSelf(message)
    }

    private fun scheduleProgress() {
        // Posts the next tick 5 ms later, only while the bar is below the target.
        if (targetProgress > progress) {
            postDelayed(progressRunnable, 5)
        }
    }

    /**
     * web 界面的工具条 controller
     */
    private class WebToolbarBridge(private val activity: WebActivity) : WebViewToastBridge(activity) {

        override fun setAppBarVisibility(visibility: Int) {
            with(activity.binding.layAppBar) {
                // Acts only on a real change, keeping the web view's top margin equal to the
                // action bar height when the bar is shown and 0 when it is hidden.
                if (root.visibility != visibility) {
                    root.visibility = visibility
                    activity.webView.updateMargin(top = if (visibility == View.VISIBLE) ScreenMetrics.actionBarHeight else 0)
                }
            }
        }

        override fun setSupportLongPress(support: Boolean) {
            activity.webView.supportLongPress = support
        }

        /**
         * One colour tints the title, back icon, status bar icons and menu items together.
         */
        override fun setTintColor(@ColorInt color: Int) {
            with(activity) {
                toolbar?.also {
                    it.setTitleTextColor(color)
                    it.navigationIcon = DrawableUtils.getTintedDrawable(this, R.drawable.ic_back, color)
                }
                StatusBarUtils.setStatusBarIconColor(this, color)
                webHelper.updateMenuItemAction(color)
            }
        }

        override fun setSwipeDisabled(disabled: Boolean) {
            activity.swipeDisabled = disabled
        }

        override fun setBarColor(@ColorInt color: Int) {
            with(activity) {
                toolbar?.setBackgroundColor(color)
                StatusBarUtils.setStatusBarColor(this, color)
                // Status bar dark mode is chosen from whether the bar colour is light.
                StatusBarUtils.setStatusBarDarkMode(this, color.isLight())
            }
        }

        override fun updateBackgroundColor(normalColor: Int, nightColor: Int) {
            with(activity) {
                // The colour pair is picked by the current dark mode and applied to both the
                // loading animation and the web view.
                val isDark = ContextUtils.isDarkMode(activity)
                binding.loadingAnim.setBackgroundColor(if (isDark) nightColor else normalColor)
                webView.setBackgroundColor(if (isDark) nightColor else normalColor)
            }
        }

        override fun setMenuVisible(visible: Boolean) {
            activity.webHelper.setMenuVisible(visible)
        }

        /**
         * Resetting the bridge loads the originally parsed URL again.
         */
        override fun resetBridge() {
            activity.loadUrl()
        }
    }
}
