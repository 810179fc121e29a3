/*
 * Singleton that keeps a stack of tracked activities and the process's foreground state. After
 * init registers it, each created activity is pushed, with UntrackedActivity skipped and
 * BottomActivity put at the bottom. An activity leaves the stack when it is paused while finishing
 * or when it is destroyed, and the top lookups return only active CoreActivity entries. Process
 * start and stop set isInBackground and call each registered LifecycleCallbacks, logging any
 * exception so the rest still run.
 */
package com.weltatix.jike.core.arch

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.weltatix.jike.core.CoreActivity
import com.weltatix.jike.core.callback.ActivityCallbacks
import io.belvinor.android.log.logException
import java.util.Stack

object AppLifecycle : ActivityCallbacks, LifecycleObserver {
    private lateinit var application: Application
    private val activityStack = Stack<Activity>()
    private val callbacks = HashSet<LifecycleCallbacks>()

    var isInBackground = true
        private set

    @JvmStatic
    fun init(app: Application) {
        // Must run before the first activity is created, or that activity is never pushed.
        application = app
        app.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    // Searches downward from the given position (counted from the top) for an active CoreActivity
    private fun findActivityFromTop(stack: Stack<Activity>, indexFromTop: Int): Activity? {
        // With size 3, indexFromTop 1 starts at index 2 (the top) and 2 starts at index 1; size 1
        // with indexFromTop 2 gives -1 and null. Inactive or non-CoreActivity entries are skipped
        // moving down.
        val targetIndex = stack.size - indexFromTop
        if (targetIndex < 0) return null

        for (i in targetIndex downTo 0) {
            with(stack.getOrNull(i)) {
                if (this is CoreActivity && isActive()) {
                    return this
                }
            }
        }
        return null
    }

    fun finishAll() {
        for (activity in activityStack) {
            activity.finish()
            // Zero animation ids suppress the closing transition of each finished activity.
            activity.overridePendingTransition(0, 0)
        }
    }

    fun getTopActivity(): Activity? {
        return findActivityFromTop(activityStack, 1)
    }

    fun getSecondTopActivity(): Activity? {
        return findActivityFromTop(activityStack, 2)
    }

    /**
     * 获取 stack 中的上一个 Activity，有可能已被销毁
     */
    fun getPreviousActivity(activity: Activity): Activity? {
        // indexOf gives -1 when the activity is absent, so both an untracked activity and the
        // bottom entry yield null.
        val targetIndex = activityStack.indexOf(activity) - 1
        return if (targetIndex < 0) null else activityStack[targetIndex]
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        // Callbacks run before the flag is set, so during onBackground isInBackground still reads
        // false.
        dispatchBackground()
        isInBackground = true
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        // Set before dispatch, so onForeground callbacks already read false.
        isInBackground = false
        dispatchForeground()
    }

    private fun dispatchForeground() {
        callbacks.forEach {
            try {
                it.onForeground()
            } catch (e: Exception) {
                logException(exception = e)
            }
        }
    }

    private fun dispatchBackground() {
        callbacks.forEach {
            try {
                it.onBackground()
            } catch (e: Exception) {
                logException(exception = e)
            }
        }
    }

    fun removeCallbacks(callbacks: LifecycleCallbacks) {
        this.callbacks.remove(callbacks)
    }

    fun addCallbacks(callbacks: LifecycleCallbacks) {
        // Adding the same instance twice registers it once, and the HashSet leaves dispatch order
        // unspecified.
        this.callbacks.add(callbacks)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activityStack.remove(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // A BottomActivity goes to index 0, beneath all current entries.
        if (activity !is UntrackedActivity) {
            if (activity is BottomActivity) {
                activityStack.add(0, activity)
            } else {
                activityStack.add(activity)
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (!activityStack.contains(activity)) {
            return
        }
        // Removed as soon as a finishing activity pauses, so the top lookups stop seeing it before
        // onDestroy.
        if (activity.isFinishing) {
            activityStack.remove(activity)
        }
    }
}
