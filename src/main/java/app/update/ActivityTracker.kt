/*
 * Exposes the currently resumed activity through lifecycle callbacks that register() installs;
 * until register() is called, currentActivity stays null.
 */
package app.update

import android.app.Activity
import android.app.Application

object ActivityTracker {
    val currentActivity: Activity?
        get() = activityCallbacks.activity

    private val activityCallbacks = CurrentActivityTracker()
    fun register(application: Application) {
        application.registerActivityLifecycleCallbacks(activityCallbacks)
    }
}
