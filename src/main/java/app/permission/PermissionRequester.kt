/*
 * Entry point that finds or attaches one tagged PermissionFragment in an activity's fragment
 * manager and exposes its requests as observables. Both constructors resolve to the activity's
 * support fragment manager, so activity and fragment callers share the same fragment instance.
 */
package app.permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import io.reactivex.Observable

class PermissionRequester {
    companion object Factory {
        private val TAG = PermissionFragment::class.java.simpleName

        fun isPermissionGranted(context: Context, permission: String): Boolean {
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        }

        fun forActivity(activity: FragmentActivity): PermissionRequester {
            return PermissionRequester(activity)
        }

        fun forFragment(fragment: Fragment): PermissionRequester {
            return PermissionRequester(fragment)
        }

        // Attaches the permission fragment to the activity ahead of time
        fun fragmentOf(activity: FragmentActivity) {
            // Reading the lazy property forces the attach transaction now.
            forActivity(activity).fragment
        }
    }

    private lateinit var fragmentManager: FragmentManager

    private constructor(activity: FragmentActivity) {
        fragmentManager = activity.supportFragmentManager
    }

    private constructor(fragment: Fragment) {
        fragmentManager = fragment.requireActivity().supportFragmentManager
    }

    /**
     * Created on first use. commitNow attaches a new fragment synchronously so it can request
     * permissions straight away, and the tag lookup reuses a fragment already attached under that
     * tag.
     */
    private val fragment: PermissionFragment by lazy {
        fragmentManager.findFragmentByTag(TAG) as? PermissionFragment
                ?: PermissionFragment().also {
                    fragmentManager.beginTransaction()
                            .add(it, TAG)
                            .commitNow()
                }
    }

    fun requestPermission(permission: String): Observable<Permission> {
        return fragment.request(permission)
                .toObservable()
                .map { it.first() }
    }

    fun requestPermissions(vararg permissions: String): Observable<Permissions> {
        return fragment.request(*permissions)
                .toObservable()
                .map { Permissions(it) }
    }
}
