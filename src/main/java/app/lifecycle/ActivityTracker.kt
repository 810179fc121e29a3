package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Tells a callback which activity was the last one left when the app's last activity is finished
 * (not when it is only recreated for a configuration change).
 */
object ActivityTracker {

    fun registerCallback(app: Application, callback: (Class<out Activity>) -> Unit) {
        app.registerActivityLifecycleCallbacks(LastActivityCallbacks(callback))
    }

    private class LastActivityCallbacks(private val callback: (Class<out Activity>) -> Unit) :
        Application.ActivityLifecycleCallbacks {

        private var alive = 0

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            alive++
        }

        override fun onActivityDestroyed(activity: Activity) {
            alive--
            if (alive == 0 && !activity.isChangingConfigurations) {
                callback(activity.javaClass)
            }
        }

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }
}
