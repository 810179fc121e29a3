package notice

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference

/**
 * Keeps the activity that in-app notices are shown on; it is let go when the activity is destroyed.
 */
object NoticeManager {
    private var host: WeakReference<Activity>? = null

    fun attach(activity: FragmentActivity) {
        host = WeakReference(activity)
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                if (host?.get() === activity) host = null
            }
        })
    }
}
