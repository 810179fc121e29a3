/*
 * Keeps a stack of the app's live activities and a background flag, and passes process start and
 * stop events to registered callbacks. init must run first. It subscribes to activity callbacks,
 * which fill and trim the stack, and to ProcessLifecycleOwner events, which flip the flag.
 * topActivity and secondActivity read the stack through findRecentActivity, which returns only
 * Dismissible activities that can currently dismiss.
 */
package com.weltatix.jike.library.utils.arch

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.dismiss.Dismissible
import dismiss.ExcludedActivity
import app.lifecycle.AppLifecycleCallback
import dismiss.PrependedActivity
import app.lifecycle2.ActivityLifecycleListener
import app.logging.LogForest
import java.util.Stack

object AppLifecycle : ActivityLifecycleListener, LifecycleObserver {
    /**
     * Index 0 is the oldest activity and the last index is the most recent; PrependedActivity
     * instances are inserted at index 0.
     */
    private val activityStack = Stack<Activity>()
    /**
     * Starts true, so isBackground() reports background until the first ON_START.
     */
    private var background = true
    /**
     * A HashSet keeps a callback registered twice only once, and its iteration order is not fixed.
     */
    private val callbacks = HashSet<AppLifecycleCallback>()
    private var application: Application? = null

    val instance: AppLifecycle
        get() = this

    @JvmStatic
    fun init(app: Application) {
        application = app
        app.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    private fun dispatchBackgrounded() {
        for (callback in callbacks) {
            // A throwing callback is logged so that the remaining callbacks still run.
            try {
                callback.onAppBackground()
            } catch (e: Exception) {
                LogForest.logError(throwable = e)
            }
        }
    }

    private fun dispatchForegrounded() {
        for (callback in callbacks) {
            try {
                callback.onAppForeground()
            } catch (e: Exception) {
                LogForest.logError(throwable = e)
            }
        }
    }

    /**
     * 查找 [index] 个符合要求的 Activity
     *
     * @param index 从 1 开始
     */
    private fun findRecentActivity(source: Stack<Activity>, index: Int): Activity? {
        val size = source.size
        // When index exceeds the stack size there is nothing to return.
        if (size < index) {
            return null
        }
        // For size 3 and index 2 the scan runs i = 1 then 0, so a non-dismissible second activity
        // is skipped in favour of the first; with index 0 the start i = size is skipped by the
        // bound check.
        for (i in size - index downTo 0) {
            if (i < size) {
                val activity = source[i]
                if (activity is Dismissible && activity.canDismiss()) {
                    return activity
                }
            }
        }
        return null
    }

    fun finishAll() {
        for (activity in activityStack) {
            activity.finish()
            activity.overridePendingTransition(0, 0)
        }
    }

    val topActivity: Activity?
        get() = findRecentActivity(activityStack, 1)

    val secondActivity: Activity?
        get() = findRecentActivity(activityStack, 2)

    fun getActivityBelow(activity: Activity): Activity? {
        val index = activityStack.indexOf(activity)
        // Returns null when the activity is not tracked (indexOf gives -1) or is at the bottom;
        // the result is not filtered by Dismissible.
        if (index <= 0) {
            return null
        }
        return activityStack[index - 1]
    }

    fun isBackground(): Boolean {
        return background
    }

    fun addCallbacks(callbacks: AppLifecycleCallback) {
        this.callbacks.add(callbacks)
    }

    fun removeCallbacks(callbacks: AppLifecycleCallback) {
        this.callbacks.remove(callbacks)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is ExcludedActivity) {
            return
        }
        if (activity is PrependedActivity) {
            activityStack.add(0, activity)
        } else {
            activityStack.add(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (!activityStack.contains(activity)) {
            return
        }
        // A finishing activity leaves the stack at pause, before its destroy callback, whose
        // removal is then a no-op.
        if (activity.isFinishing) {
            activityStack.remove(activity)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        activityStack.remove(activity)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        // Callbacks run before the flag is set, so isBackground() still reads false inside
        // onAppBackground.
        dispatchBackgrounded()
        background = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        // The flag is cleared first, so callbacks already see the foreground state.
        background = false
        dispatchForegrounded()
    }
}
