/*
 * Base activity whose onCreate runs setup steps in a fixed order. The window is set up first, then
 * login and parseIntent checks can finish the activity early. After that come the activity record,
 * theme, layout with ButterKnife and toolbar, status bar, dark mode and setupContent, then
 * optional video tracking, event bus, page tags, swipe and the visibility observer. Subclasses
 * change this through open hooks. Page tracking and refresh/loadMore go to the activity's own
 * recycler view when it has one, otherwise to the hosted fragment. It also tints menu icons and
 * offers several ways to finish.
 */
package com.weltatix.jike.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.annotation.AnimRes
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.appcompat.widget.Toolbar
import butterknife.ButterKnife
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.core.AppConfig
import com.weltatix.jike.core.CoreActivity
import com.weltatix.jike.core.arch.record.ActivityRecords
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerRefresh
import com.weltatix.jike.core.util.AppInstallChecker
import com.weltatix.jike.core.util.DrawableHelper
import com.weltatix.jike.core.util.ToastHelper
import com.weltatix.jike.core.util.ViewHelper
import com.weltatix.jike.data.base.BaseDataItem
import com.weltatix.jike.event.network.NetworkChangeEvent
import com.weltatix.jike.global.GlobalEventBus
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.lib.adapter.RgAdapter
import com.weltatix.jike.track.AnalyticsLogger
import com.weltatix.jike.track.PageInfoProvider
import com.weltatix.jike.track.PageProvider
import com.weltatix.jike.track.PageRef
import com.weltatix.jike.ui.fragment.BaseFragment
import com.weltatix.jike.util.WindowUtils
import com.weltatix.jike.video.ui.VideoPlayerHelper
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import com.weltatix.jike.view.observer.VideoStateObserver
import com.weltatix.jike.widget.view.swipe.SwipeBackListener
import com.weltatix.jike.widget.view.swipe.SwipeUtils
import io.belvinor.android.sdk.ktx.resource.colorOf
import org.greenrobot.eventbus.Subscribe

abstract class RgGenericActivity<DATA : BaseDataItem?> : CoreActivity(), SwipeBackListener, PageProvider {
    /**
     * Null when layoutRes is 0 or the layout has no Toolbar with id R.id.toolbar.
     */
    var toolbar: Toolbar? = null
    /**
     * Never assigned in this class; callers check isInitialized before using it.
     */
    protected lateinit var activityRecyclerView: RgRecyclerView<DATA>
    @JvmField
    protected var fragment: BaseFragment? = null
    protected lateinit var activityAdapter: RgAdapter<*, *>

    var isStatusBarShown = false
        private set
    /**
     * Once set by markRefreshSkipped, onStart no longer logs a page open; this class never clears
     * it.
     */
    private var refreshSkipped = false
    private var lifecycleObserver: PageVisibilityObserver? = null
    private var firstEnter = true


    private fun applyStatusBar(show: Boolean) {
        ViewHelper.setStatusBarVisible(this, show)
    }


    final override val currentPageName: PageName
        get() = PageInfoProvider.pageName(currentPage, pageName)

    final override val pageInfo: PageName
        get() {
            return if (usesCustomPageInfo()) PageInfoProvider.customPageName(this, usesCustomPageInfo()) else currentPageName
        }
    open val pageName: PageName
        get() = PageName.PAGE_NAME_UNSPECIFIED

    override fun pageRef(): PageRef? {
        return PageInfoProvider.pageRef(currentPage, pageContext)
    }

    /**
     * With the default currentPage, this is true when no fragment is hosted.
     */
    private fun hasNoTarget(): Boolean {
        return currentPage == null
    }

    /**
     * 当前页面自定义的 [PageRef]，与 [currentPage] 一起用于生成 [pageRef]
     *
     * @see PageInfoProvider.pageRef
     */
    open val pageContext: PageRef?
        get() = null

    open fun usesCustomPageInfo(): Boolean {
        return false
    }

    /**
     * Uses the activity's recycler view when it is initialized, otherwise the fragment; it does
     * nothing when neither exists.
     */
    open fun loadMore() {
        if (::activityRecyclerView.isInitialized) {
            activityRecyclerView.refresh()
        } else {
            fragment?.loadMore()
        }
    }

    /**
     * With a recycler view, the refresh indicator is stopped and the callback, if any, completes
     * with false.
     */
    open fun refresh(callback: RecyclerRefresh.ScrollStateEvent?) {
        if (::activityRecyclerView.isInitialized) {
            activityRecyclerView.stopRefresh()
            callback?.complete(false)
        } else {
            fragment?.refresh(callback)
        }
    }


    /**
     * 初始化状态栏，并记录是否显示状态栏
     */
    protected open fun initStatusBar() {
        ViewHelper.initStatusBar(this)
        // onCreate applies this value through applyStatusBar right after this call.
        isStatusBarShown = shouldShowStatusBar()
    }

    protected fun markRefreshSkipped() {
        refreshSkipped = true
    }


    /**
     * Only top-level items are tinted, each with themeColor unless another color is given.
     */
    fun syncMenuItemIconColor(menu: Menu, color: Int = themeColor) {
        for (i in 0 until menu.size()) {
            syncMenuItemIconColor(menu.getItem(i), color)
        }
    }


    fun syncMenuItemIconColor(menuItem: MenuItem, color: Int = themeColor) {
        menuItem.icon = DrawableHelper.tint(menuItem.icon, color)
    }

    open val themeColor: Int
        get() = context().colorOf(R.color.rg_colorPrimary)

    open val currentPage: PageProvider?
        get() = fragment

    override fun onNavigateUpEvent() {
        onBackPressed()
    }


    /**
     * reload parameters.
     *
     * @param intent intent
     * @return Whether the operation is successful. if failure, finish activity; success when no override
     */
    open fun parseIntent(intent: Intent): Boolean = true

    @LayoutRes
    protected open val layoutRes: Int
        get() = 0

    /**
     * -1 keeps the theme from the manifest; a layoutRes of 0 means no setContentView and no
     * toolbar.
     */
    @StyleRes
    protected open val themeRes: Int
        get() = -1

    /**
     * 用来保存视频的当前播放进度
     *
     * @return int 视频当前播放进度
     */
    protected open val videoPosition: Int
        get() = 0

    protected open fun requiresLogin(): Boolean {
        return true
    }


    override fun onCreate(savedInstanceState: Bundle?) {

        // Window flags are set before super.onCreate.
        if (WindowUtils.isFullscreenCompat()) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            WindowUtils.setupWindow(window)
        }
        super.onCreate(savedInstanceState)
        // A page that needs login while logged out clears the login and finishes before
        // parseIntent, so none of the later setup runs.
        if (requiresLogin() && !AppConfig.instance.isLoggedIn) {
            AppConfig.instance.clearLogin()
            // super.finish skips any finish override in subclasses.
            super.finish()
            return
        }
        if (!parseIntent(intent)) {
            super.finish()
            return
        }

        // Only activities that pass both checks are recorded.
        ActivityRecords.record(this)

        val themeResId = themeRes
        if (themeResId != -1) {
            // Set before setContentView so the layout inflates with this theme.
            setTheme(themeResId)
        }

        val layoutResId = layoutRes
        if (layoutResId != 0) {
            setContentView(layoutResId)
            // Binding after setContentView fills @BindView fields such as layAppBar in
            // FullScreenFragmentActivity.
            ButterKnife.bind(this)
            toolbar = (findViewById<View>(R.id.toolbar) as? Toolbar)?.also { initToolbar(it) }
            initStatusBar()
            applyStatusBar(isStatusBarShown)
        } else {
            initStatusBar()
            applyStatusBar(isStatusBarShown)
        }

        ViewHelper.setDarkMode(context(), isDarkMode)

        // Runs after binding, toolbar and status bar setup, so subclasses can use bound views;
        // RgFragHubActivity adds its fragment here.
        setupContent()

        if (hasVideoPlayer()) {
            VideoStateObserver(this).observe { isPlaying, position ->
                if (isPlaying) {
                    // The saved value is the offset plus the reported position: videoPosition 1000
                    // and position 500 save 1500.
                    VideoPlayerHelper.savePosition(videoPosition + position)
                }
                onVideoStateChanged(isPlaying, position)
            }
        }
        // Registered after setupContent and unregistered in onDestroy.
        GlobalEventBus.register(this)
        findViewById<View>(android.R.id.content)?.apply {
            // The tags hold lambdas, so pageInfo and currentPageName are computed when read and
            // reflect the page at that time.
            setTag(R.id.tag_page_info) {
                pageInfo
            }
            setTag(R.id.tag_page_ref) {
                currentPageName
            }
        }

        // A lambda, so isSwipeEnabled is checked each time instead of once.
        SwipeUtils.bind(this) { isSwipeEnabled }
        // This observer gets pause and resume calls by hand from onPause and onResume below.
        lifecycleObserver = PageVisibilityObserver(this)

        ActivityHelper.onCreated(this)
    }

    /**
     * 在 onCreate 中调用，用来初始化页面的内容
     */
    open fun setupContent() {}

    protected open val isDarkMode: Boolean
        get() = false

    /**
     * 用来控制状态栏是否显示
     *
     * @return 是否显示状态栏
     */
    protected open fun shouldShowStatusBar(): Boolean {
        return true
    }

    /**
     * 用来控制页面中存在视频时，是否监听视频播放进度的变化
     *
     * @return 是否需要监听视频播放进度的变化
     */
    protected open fun hasVideoPlayer(): Boolean {
        return false
    }

    /**
     * 用来控制是否在 onStart 时处理 decorView
     *
     * @return 是否需要处理 decorView
     */
    protected open fun needsDecorFix(): Boolean {
        return false
    }


    /**
     * 创建 Toolbar 后，在这个方法中进行对于 Toolbar 本身的配置
     * 如果还需要对 Toolbar 之上的元件进行配置，需要重写父方法
     *
     * @param toolbar 当前 Activity 布局文件中 id 为 toolbar 的 Toolbar 组件
     */
    protected open fun initToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(showHomeAsUp())
        if (showHomeAsUp()) {
            toolbar.navigationIcon = DrawableHelper.navigationIcon(this, R.drawable.ic_back, themeColor)
            Navigator.setupToolbarBack(toolbar)
        }
        // Assigning the title again makes the newly set action bar show it.
        title = title
        toolbar.setTitleTextColor(themeColor)
        // 点击 Toolbar 时刷新页面
        toolbar.setOnClickListener { refresh(null) }
        toolbar.popupTheme = R.style.ThemeOverlay_AppCompat_Light
        ViewHelper.setupToolbar(toolbar)
    }

    /**
     * 在 [initToolbar] 中调用，控制 toolbar 是否有返回键
     */
    protected open fun showHomeAsUp(): Boolean {
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Only items already in the menu at this point are tinted; returning true lets the menu
        // show.
        syncMenuItemIconColor(menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        GlobalEventBus.unregister(this)
    }

    @Subscribe
    fun onEvent(event: NetworkChangeEvent) {
        ToastHelper.showNetworkTip(this)
    }

    /**
     * 当视频播放状态发生变化
     *
     * @param isPlaying     是否正在播放
     * @param videoPosition 视频播放进度
     */
    protected open fun onVideoStateChanged(isPlaying: Boolean, videoPosition: Int) {}
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Calls onHomeAsUpSelected and finish, then still passes the item to super.
        if (item.itemId == android.R.id.home) {
            onHomeAsUpSelected()
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        lifecycleObserver?.onPause()
    }

    override fun onResume() {
        super.onResume()
        lifecycleObserver?.onResume()
    }

    override fun onStart() {
        super.onStart()
        // Logs a page open on every start, but only when there is no current page and the log has
        // not been skipped.
        if (!refreshSkipped && hasNoTarget()) {
            AnalyticsLogger.from(this).logPageOpen()
        }

        if (needsDecorFix()) {
            AppInstallChecker.fixDecorView(window.decorView)
        }
    }

    /**
     * 点击 Toolbar 返回键、结束页面前调用
     */
    open fun onHomeAsUpSelected() {
    }

    open val isSwipeEnabled: Boolean = true


    /**
     * 结束页面并使用指定的转场动画
     *
     * @param enterAnim the enter animation resource
     * @param exitAnim  the exit animation resource
     */
    fun finishWithTransition(@AnimRes enterAnim: Int, @AnimRes exitAnim: Int) {
        // overridePendingTransition must follow finish directly to take effect.
        super.finish()
        overridePendingTransition(enterAnim, exitAnim)
    }

    fun finishSlide() {
        finishWithTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    fun finishNoAnim() {
        super.finish()
        // Passing 0 for both animations turns off the transition.
        overridePendingTransition(0, 0)
    }
}
