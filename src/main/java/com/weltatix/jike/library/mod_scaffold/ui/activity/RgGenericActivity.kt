/*
 * Provides a base activity that sets up an optional layout, toolbar, status bar styling, keyboard
 * observation, event-bus registration, page tracking and a debug overlay in a fixed onCreate
 * sequence. Subclasses steer it through open hooks whose sentinel returns mean skip: -1 for theme,
 * 0 for layout and -100 for night mode. List refreshes go to activityRecyclerView when that
 * lateinit field has been set, and to presenter otherwise. Page names and tracking info come from
 * PageNameResolver, fed by ensurePresenter() together with the subclass's getPageName() and
 * getPageContext(). Top-resumed state is cached in topResumed and fanned out to listeners
 * registered through TopResumedAware.
 */
package com.weltatix.jike.library.mod_scaffold.ui.activity

import adapter.BaseLoadMoreAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.library.data.client.TrackableItem
import com.weltatix.jike.library.mod_scaffold.CoreActivity
import com.weltatix.jike.library.mod_scaffold.R
import com.weltatix.jike.library.mod_scaffold.recyclerview.ScaledSmoothScroller
import com.weltatix.jike.library.mod_scaffold.ui.PageSelectionHub
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import app.common.BusManager
import dialog.DialogEvent
import app.errorview.ErrorViewManager
import org.greenrobot.eventbus.Subscribe
import app.page.PageNameResolver
import app.page.ContentInfo
import app.page.PageTracked
import app.page.TrackBuilder
import page.BasePage
import org.joor.Reflect
import swipeback.SwipeBackCallback
import swipeback.SwipeIndicatorAttacher
import app.theme.getColor
import app.util.AndroidUtil
import app.util.ContextUtils
import app.util.DrawableUtils
import app.util.KeyboardUtils
import app.util.KeyboardVisibilityObserver
import app.util.StatusBarUtils
import app.util.WindowCutoutUtil

abstract class RgGenericActivity<DATA : TrackableItem> : CoreActivity(), SwipeBackCallback, PageTracked, TopResumedAware {

    var toolbar: Toolbar? = null

    /**
     * It should be set when onCreate in children class.
     */
    protected lateinit var activityRecyclerView: RgRecyclerView<DATA>
    /**
     * Fallback target for refreshes and the source returned by ensurePresenter for page naming; it
     * stays null unless a subclass assigns it.
     */
    protected var presenter: BasePage? = null
    protected lateinit var activityAdapter: BaseLoadMoreAdapter<*, *>
    private var lightStatusBar: Boolean = false
    /**
     * Checked together with isPresenterMissing in onStart before a screen view is tracked from the
     * activity.
     */
    private var hasLoaded: Boolean = false
    /**
     * Cached from onTopResumedActivityChanged and returned by isTopResumed; it is false until the
     * system reports the first change.
     */
    private var topResumed: Boolean = false

    private val enabledByDefault: Boolean = true
    private var ready = true

    /**
     * Computed on each read, so a presenter assigned after onCreate is already seen by onStart.
     */
    private val isPresenterMissing: Boolean
        get() = ensurePresenter() == null

    fun isLightStatusBar(): Boolean {
        return lightStatusBar
    }

    /**
     * Passes the possibly null result of ensurePresenter to PageNameResolver, with getPageName()
     * as the default argument.
     */
    final override fun getCurrentPageName(): PageName {
        return PageNameResolver.run { ensurePresenter().pageNameOrDefault(getPageName()) }
    }

    /**
     * -1 means no setTheme call; onCreate applies any other value right after super.onCreate.
     */
    protected open fun getActivityThemeResId(): Int {
        return -1
    }

    protected fun hasRecyclerView(): Boolean {
        // isInitialized avoids the exception that reading the unset lateinit field would throw;
        // subclasses without such a list never set it.
        return this::activityRecyclerView.isInitialized

    }

    /**
     * 0 means onCreate skips setContentView, the toolbar lookup and setupToolbar.
     */
    protected open fun getLayoutResId(): Int {
        return 0
    }

    protected open fun shouldObserveKeyboard(): Boolean {
        return false
    }

    protected open fun shouldApplyDecorFix(): Boolean {
        return false
    }

    /**
     * A light status bar is chosen only when isMultiWindow() returns false; initWindow stores the
     * result in lightStatusBar.
     */
    protected open fun shouldUseLightStatusBar(): Boolean {
        return !isMultiWindow()
    }

    protected fun isMultiWindow(): Boolean {
        return ContextUtils.isDarkMode(this)
    }

    protected open fun isTransparentStatusBar(): Boolean {
        return false
    }

    /**
     * -100 means the delegate's local night mode is left untouched; applyLocalNightMode passes any
     * other value to delegate.localNightMode.
     */
    protected open fun getNightMode(): Int {
        return -100
    }

    protected open fun shouldShowNavigationIcon(): Boolean {
        return true
    }
    /**
     * Added to the keyboard height before that sum is dispatched through PageSelectionHub.
     */
    protected open fun getPageIndexBase(): Int {
        return 0
    }

    protected open fun setupToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(shouldShowNavigationIcon())
        if (shouldShowNavigationIcon()) {
            toolbar.setNavigationIcon(DrawableUtils.getTintedDrawable(this, R.drawable.ic_navbar_back, getTintColor()))
            // Reads the toolbar's private mNavButtonView field through jOOR reflection, so that a
            // long press on the back button calls ErrorViewManager.support.onShow.
            val navBtnView: View = Reflect.on(toolbar).field("mNavButtonView").get()
            navBtnView.setOnLongClickListener {
                ErrorViewManager.support.onShow(this)
                true
            }
        }
        title = title
        toolbar.setTitleTextColor(getTintColor())
        // click to do something, refresh by default
        toolbar.setOnClickListener { refreshList(null) }
        toolbar.setPopupTheme(R.style.ThemeOverlay_AppCompat_Light)
        StatusBarUtils.applyToolbarInset(toolbar)
    }

    protected open fun onPageScrolled(visible: Boolean, height: Int) {}

    open fun isValidIntent(intent: Intent): Boolean {
        return true
    }

    /**
     * With a recycler this calls refreshData; otherwise the presenter's refreshIfVisible runs, and
     * nothing happens when presenter is null.
     */
    open fun loadNextPage() {
        if (hasRecyclerView()) {
            activityRecyclerView.refreshData()
        } else {
            // 其他列表
            presenter?.refreshIfVisible()
        }
    }


    open fun getPageName(): PageName {
        return PageName.PAGE_NAME_UNSPECIFIED
    }

    /**
     * Follows the same resolver pattern as getCurrentPageName, with getPageContext() as the
     * default reference.
     */
    override fun getTrackingInfo(): ContentInfo? {
        return PageNameResolver.run { ensurePresenter().pageRefOrDefault(getPageContext()) }
    }

    open fun getPageContext(): ContentInfo? {
        return null
    }

    /**
     * With a recycler, the callback gets setState(false) straight after refreshData is called;
     * without one, the callback goes to presenter.reloadRecycler, and a null presenter means
     * neither a refresh nor a callback.
     */
    open fun refreshList(callback: ScaledSmoothScroller.ScrollCallback?) {
        if (hasRecyclerView()) {
            activityRecyclerView.refreshData()
            callback?.setState(false)
        } else {
            // 其他列表
            presenter?.reloadRecycler(callback)
        }
    }

    open fun onHomeAsUpClicked() {}

    final override fun isTopResumed(): Boolean {
        return topResumed
    }

    /**
     * Runs after setContentView and setupToolbar in onCreate: the status bar becomes transparent
     * first, then the light flag is stored and applied, then the navigation bar follows
     * isTransparentStatusBar().
     */
    protected open fun initWindow() {
        StatusBarUtils.setTransparentStatusBar(this)
        this.lightStatusBar = shouldUseLightStatusBar()
        applyStatusBarStyle(this.lightStatusBar)

        // navigation bar
        StatusBarUtils.setNavigationBarDarkMode(activity, isTransparentStatusBar())
    }

    open fun initViews() {}

    /**
     * Tints every item from index 0 to size-1, with tintColor defaulting to getTintColor()
     * evaluated per call.
     */
    fun syncMenuItemsIconColor(menu: Menu, tintColor: Int = getTintColor()) {
        for (i in 0 until menu.size()) {
            syncMenuItemIconColor(menu.getItem(i), tintColor)
        }
    }

    fun syncMenuItemIconColor(menuItem: MenuItem, tintColor: Int = getTintColor()) {
        menuItem.icon = DrawableUtils.tintDrawable(menuItem.icon, tintColor)
    }

    open fun getTintColor(): Int {
        return getColor(activity, R.color.tint_primary)
    }

    open fun ensurePresenter(): PageTracked? {
        return presenter
    }

    /**
     * applyLocalNightMode runs before super.attachBaseContext, so the value from getNightMode is
     * already on the delegate when the base context is attached.
     */
    override fun attachBaseContext(newBase: Context) {
        applyLocalNightMode()
        super.attachBaseContext(newBase)
    }

    override fun addTopResumedListener(listener: (Boolean) -> Unit) {
        topResumedListeners.add(listener)
    }

    override fun removeTopResumedListener(listener: (Boolean) -> Unit) {
        topResumedListeners.remove(listener)
    }

    override fun onSwipeBack() {
        onBackPressed()
    }

    open fun hasCustomPageName(): Boolean {
        return false
    }

    /**
     * With a custom page name, PageNameResolver resolves the name from this activity; otherwise
     * the source name equals getCurrentPageName().
     */
    final override fun getSourcePageName(): PageName? {
        return if (hasCustomPageName()) PageNameResolver.activityPageName(this, hasCustomPageName()) else getCurrentPageName()
    }

    /**
     * Calls super.finish() directly, so any subclass override of finish is skipped;
     * overridePendingTransition then sets the animations for that finish.
     */
    fun finishWithAnimation(enterAnim: Int, exitAnim: Int) {
        super.finish()
        overridePendingTransition(enterAnim, exitAnim)
    }

    fun finishWithoutAnimation() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    fun finishWithFadeZoom() {
        finishWithAnimation(R.anim.fade_zoom_in, R.anim.fade_zoom_out)
    }

    /**
     * Listeners for top-resumed changes, cleared in onDestroy.
     */
    private val topResumedListeners = ArrayList<(Boolean) -> Unit>()
    open fun isEnabledByDefault(): Boolean {
        return enabledByDefault
    }

    /* ========== activity life cycle begin ========== */

    override fun onCreate(savedInstanceState: Bundle?) {
        // display cutout handling
        if (WindowCutoutUtil.hasCutoutModel()) {
            // Cutout handling runs before super.onCreate and before any content is set.
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            WindowCutoutUtil.enableFullscreenCutout(window)
        }
        super.onCreate(savedInstanceState)

        // Checked after super.onCreate: an invalid intent finishes the activity and skips all
        // setup below, including bus registration.
        if (!isValidIntent(intent)) {
            super.finish()
            return
        }

        getActivityThemeResId().takeIf { it != -1 }?.let {
            setTheme(it)
        }

        getLayoutResId().takeIf { it != 0 }?.let {
            setContentView(it)

            // The toolbar is looked up only when a layout was set, and setupToolbar runs only if
            // R.id.toolbar exists and is a Toolbar.
            toolbar = (findViewById<View>(R.id.toolbar) as? Toolbar)?.also { setupToolbar(it) }
        }

        initWindow()

        initViews()

        if (shouldObserveKeyboard()) {
            // Example: with getPageIndexBase() at 0 and a keyboard height of 300, 300 is
            // dispatched; hiding dispatches nothing, but onPageScrolled still receives both
            // states.
            KeyboardVisibilityObserver(this).addListener { visible: Boolean, height: Int ->
                if (visible) {
                    PageSelectionHub.dispatch(getPageIndexBase() + height)
                }
                onPageScrolled(visible, height)
            }
        }


        // Registration lets onEvent receive DialogEvent posts, and onDestroy undoes it.
        BusManager.register(this)

        val contentView = findViewById<View?>(android.R.id.content)
        contentView?.apply {
            // The tags hold lambdas, so readers get names computed when they invoke them rather
            // than fixed at onCreate.
            setTag(R.id.source_name) { getSourcePageName() }
            setTag(R.id.current_name) { getCurrentPageName() }
        }
        // The lambda calls isEnabledByDefault on each query, so a subclass override applies.
        SwipeIndicatorAttacher.attachIndicator(this) {
            this@RgGenericActivity.isEnabledByDefault()
        }
        // Runs last in onCreate, so the overlay is added after the layout's children in the
        // content view.
        DebugInfoOverlay.show(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returning true shows the menu with every item tinted to getTintColor().
        syncMenuItemsIconColor(menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        BusManager.unregisterFromActivity(this)
        topResumedListeners.clear()
    }

    @Subscribe
    fun onEvent(event: DialogEvent) {
        // Any DialogEvent posted on the bus hides the soft keyboard for this activity.
        KeyboardUtils.hideKeyboard(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up navigation runs the onHomeAsUpClicked hook and then finish(); super still handles the
        // item, and its result is returned.
        if (item.itemId == android.R.id.home) {
            onHomeAsUpClicked()
            finish()
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onStart() {
        super.onStart()
        // A screen view is tracked from the activity only when ensurePresenter returns null and
        // hasLoaded is false.
        if (!hasLoaded && isPresenterMissing) {
            TrackBuilder.fromTrackPage(this).trackScreenView()
        }
        // Runs on every start, so the system UI is hidden again after returning to the activity.
        if (shouldApplyDecorFix()) {
            val decorView = window.decorView
            AndroidUtil.hideSystemUi(decorView)
        }
    }

    override fun onTopResumedActivityChanged(isTopResumedActivity: Boolean) {
        super.onTopResumedActivityChanged(isTopResumedActivity)
        topResumed = isTopResumedActivity
        // toList copies the listeners, so one can remove itself during the callback without a
        // ConcurrentModificationException.
        topResumedListeners.toList().forEach { it(isTopResumedActivity) }
    }

    /* ========== activity life cycle end ========== */


    private fun applyStatusBarStyle(dark: Boolean) {
        StatusBarUtils.setStatusBarDarkMode(this, dark)
    }

    private fun applyLocalNightMode() {
        val nightMode = getNightMode()
        if (nightMode != -100) {
            delegate.localNightMode = nightMode
        }
    }

}
