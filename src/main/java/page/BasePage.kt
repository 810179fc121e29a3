/*
 * A fragment base that holds back its first load until the page is started, not hidden and
 * displayable, then tracks visibility and sends a screen view when a page without a parent becomes
 * visible. onStart, onStop, onVisibilityChanged, setVisibleToUser2 and setParentVisibleToUser all
 * lead into tryFirstLoad and updateVisibility, which share the hidden, started,
 * parentVisibleToUser and visibleToUser flags. startFirstLoad sets isInitialized once per created
 * view. Until then updateVisibility returns early, so onVisibleChanged fires only after the first
 * load. Page names and tracking info are resolved through PageNameResolver from the parent page,
 * with this page's own defaults passed as fallbacks.
 */
package page

import adapter.BaseLoadMoreAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.BusManager
import app.errorview.BaseFragment
import app.page.PageNameResolver
import app.page.ContentInfo
import app.page.PageTracked
import app.page.TrackBuilder
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.library.mod_scaffold.R
import com.weltatix.jike.library.mod_scaffold.recyclerview.ScaledSmoothScroller
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity

/**
 * Subclasses must implement onViewReady and supply either a positive getLayoutId or their own
 * createContentView, because the default layout id 0 makes createContentView throw.
 */
abstract class BasePage : BaseFragment(), PageTracked {
    lateinit var fragmentRecyclerView: RgRecyclerView<*>
    /**
     * Last visibility passed to onVisibleChanged; updateVisibility compares against it so the
     * callback fires only on a change.
     */
    private var visibleToUser = false
    /**
     * Starts true, can be preset from the arguments in onAttach, and is ANDed into getUserVisible.
     */
    private var parentVisibleToUser = true
    protected lateinit var fragmentAdapter: BaseLoadMoreAdapter<*, *>
    lateinit var fragmentRootView: View
    /**
     * Reset to false by every onCreateView and set true by startFirstLoad, so a recreated view
     * gets a new first load.
     */
    var isInitialized = false
        private set
    // a page without a parent page is tracked on its own
    private val isRootFragment: Boolean
        get() = getParentPage() == null

    /** Back press offered to the page first; true when it was handled. */
    open fun handleBack(): Boolean = false

    /**
     * Set only by setVisibleToUser2; while it is true, tryFirstLoad does nothing.
     */
    private var hidden = false
    private var started = false

    /**
     * A page whose canDisplay is true always counts as displayable; otherwise it needs both its
     * own and its parent's visibility.
     */
    private val isDisplayable: Boolean
        get() = canDisplay() || getUserVisible()

    /**
     * Tests the lateinit field, so recycler calls are skipped when a subclass never assigned one.
     */
    val hasRecyclerView: Boolean
        get() = this::fragmentRecyclerView.isInitialized

    /**
     * Unchecked cast that throws ClassCastException under any other activity type.
     */
    override fun getCoreActivity(): RgGenericActivity<*> = super.getCoreActivity() as RgGenericActivity<*>

    open fun getPageTitle() = ""

    override fun getUserVisible(): Boolean {
        return parentVisibleToUser && super.getUserVisible()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reads parentVisibleToUser with a default of true; the refreshVisibility this triggers
        // cannot load yet because started is still false.
        consumeArguments {
            setParentVisibleToUser(it.getBoolean("parentVisibleToUser", true))
        }
    }

    open fun getParentPage(): PageTracked? = null

    /**
     * With lazy loading on, the name is resolved from this fragment itself; otherwise it equals
     * getCurrentPageName.
     */
    final override fun getSourcePageName() = if (isLazyEnabled) {
        PageNameResolver.fragmentPageName(this)
    } else {
        getCurrentPageName()
    }

    final override fun getCurrentPageName(): PageName {
        return PageNameResolver.run { getParentPage().pageNameOrDefault(defaultPageName()) }
    }

    open fun defaultPageName() = PageName.PAGE_NAME_UNSPECIFIED

    open fun onHandleIntent(intent: Intent) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists and uses the hosting activity's intent.
        onHandleIntent(getCoreActivity().intent)
    }

    /**
     * Final, so every view creation passes through the isInitialized reset; subclasses customize
     * createContentView instead.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        isInitialized = false
        return createContentView(inflater, container)
    }

    protected open fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val layoutId = getLayoutId()
        // Zero, which is the getLayoutId default, and negative ids throw IllegalArgumentException.
        if (layoutId <= 0) {
            throw IllegalArgumentException("Invalid fragment layout resource")
        }
        return inflater.inflate(layoutId, container, false)

    }

    protected open fun getLayoutId(): Int = 0

    override fun onDestroyView() {
        super.onDestroyView()
        // Gated by the same flag as the BusManager.register call in onViewCreated.
        if (isEventEnabled) {
            BusManager.unregisterFromActivity(this)
        }
        if (fragmentRootView.parent != null) {
            (fragmentRootView.parent as ViewGroup).removeView(fragmentRootView)
        }
    }

    override fun onStart() {
        super.onStart()
        // started must be true before tryFirstLoad, which requires it.
        started = true
        tryFirstLoad()
        updateVisibility()
    }

    override fun onStop() {
        super.onStop()
        // With started cleared, updateVisibility reports the page as not visible.
        started = false
        updateVisibility()
    }

    private fun tryFirstLoad() {
        // All four conditions must hold. For example, a ListPage (canDisplay false) that is
        // started but not user-visible stays unloaded until it becomes visible.
        if (!this.isInitialized && !hidden && isDisplayable && started) {
            this.startFirstLoad()
            // Needed because earlier updateVisibility calls returned before isInitialized became
            // true.
            updateVisibility()
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        refreshVisibility()
    }

    protected open fun setRecyclerVisible(recyclerVisible: Boolean) {
        if (hasRecyclerView) {
            fragmentRecyclerView.setVisibleToUser(recyclerVisible)
        }
    }

    open fun getPageDetailInfo(): ContentInfo? = null

    final override fun getTrackingInfo() = PageNameResolver.run { getParentPage().pageRefOrDefault(getPageDetailInfo()) }

    open fun isRefreshEnabled() = false

    protected open val isEventEnabled: Boolean
        get() = false

    /**
     * Final, so bus registration and fragmentRootView are always set up before onViewReady runs.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isEventEnabled) {
            BusManager.register(this)
        }
        // Must be assigned here, since onDestroyView reads it without checking.
        fragmentRootView = view
        onViewReady(view)
        // Passes false, so a page whose canDisplay is false starts with its recycler marked not
        // visible until onVisibleChanged(true).
        dispatchVisibility(false)
    }

    /**
     * Only toggles hidden and retries the first load; it does not call updateVisibility itself.
     */
    fun setVisibleToUser2(visibleToUser: Boolean) {
        this.hidden = !visibleToUser
        tryFirstLoad()
    }

    protected fun refreshVisibility() {
        tryFirstLoad()
        updateVisibility()
    }

    private fun updateVisibility() {
        if (!isInitialized) {
            return
        }
        // Example: once displayable and started this is true; after onStop it becomes false and
        // onVisibleChanged(false) fires.
        val isVisible = isDisplayable && started
        if (this.visibleToUser == isVisible) {
            return
        }
        this.visibleToUser = isVisible

        onVisibleChanged(isVisible)
        // Pages with a parent never send a screen view here.
        if (isVisible && isRootFragment) {
            // 发送页面浏览打点
            TrackBuilder
                    .fromTrackPage(this)
                    .trackScreenView()
        }
    }

    private fun dispatchVisibility(defaultVisible: Boolean) {
        // Pages that can always display leave the recycler untouched; others copy the page
        // visibility onto it.
        if (!canDisplay()) {
            setRecyclerVisible(defaultVisible)
        }
    }

    protected open fun onVisibleChanged(visible: Boolean) {
        // dispatch RecyclerView
        dispatchVisibility(visible)
        if (visible) {
            // uik tag view
            view?.apply {
                // The tags hold lambdas, so the names are resolved when the tags are read, not
                // when they are set.
                setTag(R.id.source_name) { getSourcePageName() }
                setTag(R.id.current_name) { getCurrentPageName() }
            }
        }
    }

    protected open fun canDisplay(): Boolean = true

    /**
     * Follows canDisplay by default, which decides how getSourcePageName resolves.
     */
    protected open val isLazyEnabled: Boolean
        get() = canDisplay()

    fun setParentVisibleToUser(visibleToUser: Boolean) {
        this.parentVisibleToUser = visibleToUser
        refreshVisibility()
    }

    /**
     * on fragment view inited, override this method to initialize views
     */
    abstract fun onViewReady(rootView: View)

    protected open fun shouldLoadFirst() = false

    private fun startFirstLoad() {
        if (this.isInitialized) {
            return
        }
        // Set before onFirstLoad, so a nested call from inside it returns early.
        this.isInitialized = true
        // With the default false, the first load only marks the page initialized.
        if (shouldLoadFirst()) {
            onFirstLoad()
        }
    }

    protected open fun onFirstLoad() {

    }

    open fun refresh() {
        refreshIfVisible()
    }

    protected open fun onRefresh() {

    }

    protected open fun scrollRecyclerToTop(scrollCallback: ScaledSmoothScroller.ScrollCallback?) {
        // The callback's state is set only when the scroll actually ran.
        if (isFragmentAdded && hasRecyclerView) {
            fragmentRecyclerView.scrollToTop()
            scrollCallback?.setState(false)
        }
    }

    open fun reloadRecycler(scrollCallback: ScaledSmoothScroller.ScrollCallback?) {
        if (isFragmentAdded) {
            scrollRecyclerToTop(scrollCallback)
        }
    }

    open fun refreshIfVisible() {
        // Runs onRefresh whenever the fragment is added; refresh and refreshOnRequest both end up
        // here unless refresh is overridden.
        if (isFragmentAdded) {
            onRefresh()
        }
    }

    fun refreshOnRequest() {
        if (isFragmentAdded) {
            refresh()
        }
    }
}
