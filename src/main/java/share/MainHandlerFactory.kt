/*
 * Supplies a main-looper Handler as a lazy initializer for ShareDispatcher.
 */
package share

import android.os.Handler
import android.os.Looper

internal object MainHandlerFactory : () -> Handler {
    override fun invoke() = Handler(Looper.getMainLooper())
}
