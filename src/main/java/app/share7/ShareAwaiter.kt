/*
 * Suspends until ShareLauncher reports the outcome through ShareResultContinuation. Success or
 * cancel returns normally, and failures are thrown back to the caller.
 */
package app.share7

import android.content.Context
import app.util.ContextUtils
import kotlin.coroutines.suspendCoroutine
import share.ShareLauncher
import share.SharePlatform

object ShareAwaiter {
    suspend fun <T> shareAndAwait(context: Context, platform: SharePlatform<T>, data: T) {
        val act = ContextUtils.getAppCompatActivity(context)
        return suspendCoroutine { continuation ->
            ShareLauncher.launch(act, platform, data, ShareResultContinuation(continuation))
        }
    }
}
