/*
 * Runs measurement sessions over a scroll target; a session is active only while the activity is
 * resumed, the target is flagged visible and the scroll observer reports enabled, each flag change
 * starting or stopping it. Each scrollEnds() emission snapshots those flags and registers
 * listeners, and each scrollStarts() emission unregisters them and ends any session. While
 * running, scroll callbacks record the deepest position in screen heights for the onTrackingStart
 * and onTrackingEnd hooks.
 */
package app.tracking.page

import android.app.Activity
import app.lifecycle2.ActivityLifecycleListener
import app.logging.LogForest
import app.scroll2.ScrollTarget
import app.util.AppContext
import app.util.ContextUtils
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity

abstract class PageTracker(private val trackPage: ScrollTarget) {


    private var isTracking = false
    private var isActivityForeground = false
    private var isViewVisible = false
    private var isScrollEnabled = false

    /**
     * The largest scroll offset seen this session, measured in target heights: an offset of 2400
     * px on an 800 px target gives 3.0. It resets to 0 when a session starts and is kept after the
     * session ends, so onTrackingEnd can read it.
     */
    protected var maxScreenRatio = 0f
        private set

    /**
     * Read at each attach rather than at construction, so a subclass may assign its own observer
     * in its init block.
     */
    protected var scrollObserver: ScrollObserver = NoOpScrollObserver()

    private val pageName get() = javaClass.simpleName

    init {
        val activity = ContextUtils.getActivity(trackPage.getContext())
        val lcListener = ActivityForegroundCallbacks(activity, this)
        val scrollListener: () -> Unit = { recordScreenRatio() }
        val scrollObserverListener: (Boolean) -> Unit = { setEnabledState(it) }

        trackPage.scrollEnds().subscribe {
            attachTracking(activity, lcListener, scrollListener, scrollObserverListener)
        }

        trackPage.scrollStarts().subscribe {
            detachTracking(scrollObserverListener, lcListener)
        }
    }

    abstract fun onTrackingStart()

    abstract fun onTrackingEnd()

    open fun onPositionUpdated() {}

    private fun attachTracking(
        activity: Activity?,
        lcListener: ActivityForegroundCallbacks,
        scrollListener: () -> Unit,
        scrollObserverListener: (Boolean) -> Unit
    ) {
        // Only a resumed RgGenericActivity counts as foreground here. Otherwise the flag starts
        // false, and only a resume callback for this same activity can set it.
        isActivityForeground = activity is RgGenericActivity<*> && activity.isResumed
        isViewVisible = trackPage.canScroll()
        isScrollEnabled = scrollObserver.isEnabled()

        AppContext.app.registerActivityLifecycleCallbacks(lcListener)
        trackPage.replaceScrollListener(scrollListener)
        scrollObserver.addListener(scrollObserverListener)
        trackPage.addAtTopListener { setViewVisible(it) }
        // Each callback from this listener ends the current session and, if all three flags still
        // hold, starts a new one with a fresh ratio.
        trackPage.addScrollListener { restartTracking() }

        startIfReady()
    }

    private fun detachTracking(scrollObserverListener: (Boolean) -> Unit, lcListener: ActivityForegroundCallbacks) {
        scrollObserver.removeListener(scrollObserverListener)

        trackPage.removeScrollListener()

        AppContext.app.unregisterActivityLifecycleCallbacks(lcListener)

        stopTracking()
    }

    private fun stopTracking() {
        if (isTracking) {
            isTracking = false
            onTrackingEnd()
            LogForest.verbose("$pageName FINISH maxScreenCount $maxScreenRatio")
        }
    }

    /**
     * Turning off ends a session only for an event-based observer; otherwise the running session
     * continues and only a later start is blocked.
     */
    private fun setEnabledState(enabled: Boolean) {
        if (isScrollEnabled != enabled) {
            isScrollEnabled = enabled
            if (enabled) startIfReady()
            else if (scrollObserver.isEventBased()) stopTracking()
        }
    }

    private fun setActivityForeground(foreground: Boolean) {
        if (isActivityForeground != foreground) {
            isActivityForeground = foreground
            if (foreground) startIfReady() else stopTracking()
        }
    }

    private fun setViewVisible(viewVisible: Boolean) {
        if (isViewVisible != viewVisible) {
            isViewVisible = viewVisible
            if (viewVisible) startIfReady() else stopTracking()
        }
    }

    private fun restartTracking() {
        stopTracking()
        startIfReady()
    }

    private fun startTracking() {
        // onPositionUpdated runs inside recordScreenRatio before onTrackingStart, so a subclass
        // sees the first position of a session before its start hook.
        if (isTracking) return
        isTracking = true
        maxScreenRatio = 0f
        recordScreenRatio()
        onTrackingStart()
    }

    private fun startIfReady() {
        if (isActivityForeground && isViewVisible && isScrollEnabled) startTracking()
    }

    private fun updateMaxScreenRatio(ratio: Float) {
        if (ratio > maxScreenRatio) {
            maxScreenRatio = ratio
        }
    }

    private fun recordScreenRatio() {
        val rvHeight = trackPage.getHeight()

        // A zero or negative height skips the division, so no infinite or NaN ratio is stored, but
        // onPositionUpdated still runs.
        if (rvHeight > 0) {
            val scrollPosInPages = trackPage.getScrollOffset().toFloat() / rvHeight
            updateMaxScreenRatio(scrollPosInPages)
        }
        onPositionUpdated()
    }

    class ActivityForegroundCallbacks(private val trackedActivity: Activity?, private val tracker: PageTracker) : ActivityLifecycleListener {
        override fun onActivityPaused(activity: Activity) {
            if (trackedActivity == activity) tracker.setActivityForeground(false)
        }

        override fun onActivityResumed(activity: Activity) {
            if (trackedActivity == activity) tracker.setActivityForeground(true)
        }

    }
}
