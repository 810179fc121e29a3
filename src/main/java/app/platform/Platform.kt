/*
 * Base for an external platform: an availability check and a request whose outcome goes to a
 * listener.
 */
package app.platform

import android.content.Context
import androidx.activity.ComponentActivity

abstract class Platform<T> {

    abstract fun isAvailable(context: Context): Boolean

    abstract fun request(activity: ComponentActivity, listener: PlatformListener<T>)
}
