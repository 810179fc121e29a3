/*
 * Runs one share request. Availability is checked on the caller's thread, the value is prepared on
 * the background thread, and then on the main thread a preparation error is reported, or
 * permission is requested before handing off to the platform's share. Every failure raised here
 * reaches the listener's onError as a PlatformException.
 */
package share

import androidx.fragment.app.FragmentActivity

object ShareLauncher {
    fun <T> launch(
        activity: FragmentActivity,
        platform: SharePlatform<T>,
        value: T,
        listener: ShareListener
    ) {

        val available = platform.isAvailable(activity)
        if (!available) {
            listener.onError(AppNotInstalledException(platform))
            return
        }
        // prepare runs off the main thread, and runCatching captures any throwable so it reaches
        // the listener instead of escaping the executor.
        ShareDispatcher.runOnBackground {
            val result: Result<T> =
                kotlin.runCatching { platform.prepare(activity.baseContext, value) }
            ShareDispatcher.runOnMain {
                result.exceptionOrNull()?.let {
                    // FieldInvalidException is forwarded as is. Anything else becomes a
                    // PlatformMessageException carrying its message, or an empty string when the
                    // message is null.
                    when (it) {
                        is FieldInvalidException -> listener.onError(it)
                        else -> listener.onError(platform.failure(it.message ?: ""))
                    }
                }
                result.onSuccess {
                    //请求权限
                    platform.requestPermission(activity, it) { granted ->
                        if (!granted) {
                            // A denied permission ends the request here, and share is not called.
                            listener.onError(platform.failure("缺少权限"))
                        } else {
                            //分享
                            platform.share(activity, it, listener)
                        }
                    }
                }
            }
        }
    }


}
