/*
 * Ties progress listener cleanup to the activity lifecycle: once registered with an Application,
 * its destroy callback hands the activity to ProgressManager.unregisterListener, and every other
 * callback is empty.
 */
package progress

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Forgets an activity's progress listeners when the activity is destroyed.
 */
internal class ActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityDestroyed(activity: Activity) {
        ProgressManager.unregisterListener(activity)
    }

    /**
     * The remaining callbacks exist only because the interface requires them.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
