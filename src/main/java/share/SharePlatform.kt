/*
 * Contract for a share target that handles values of type T.
 */
package share

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity

abstract class SharePlatform<T> {
    /**
     * The default grants at once; the launch goes on to share only when callback receives true.
     */
    open fun requestPermission(
        activity: FragmentActivity, value: T, callback: (granted: Boolean) -> Unit
    ) {
        callback.invoke(true)
    }

    abstract fun isAvailable(context: Context): Boolean

    @Throws(FieldInvalidException::class)
    open fun prepare(context: Context, value: T): T = value
    abstract fun share(activity: Activity, value: T, listener: ShareListener)

}
