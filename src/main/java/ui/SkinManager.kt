package ui

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference

/**
 * Keeps the activity the app skin is applied to; it is let go when the activity is destroyed.
 */
object SkinManager {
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
