/*
 * Starts and stops screenshot detection. start2 starts a dedicated handler thread and registers a
 * ScreenShotObserver on external image content, including descendant URIs, so change callbacks run
 * on that thread and not on the caller's. stop unregisters the observer and quits the thread after
 * its pending messages. start2 must run before stop, because both lateinit fields are set only in
 * start2.
 */
package screenshot

import android.content.Context
import android.os.Build
import android.os.DeadSystemException
import android.os.Handler
import android.os.HandlerThread
import android.provider.MediaStore

class ScreenShotWatcher (private val context: Context, private val screenShotObserver: ScreenShotCallback) {

    private lateinit var handlerThread: HandlerThread
    private lateinit var contentObserver: ScreenShotObserver
    fun start2() {
        handlerThread = HandlerThread("Screenshot_Observer")
        handlerThread.start()
        val looper = handlerThread.looper
        val handler = Handler(looper)
        contentObserver = ScreenShotObserver(context, handler, screenShotObserver)
        try {
            context.contentResolver.registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                true,
                contentObserver
            )
        } catch (e: Exception) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && e is DeadSystemException) {
                // DeadSystemException is ignored
            } else {
                throw e
            }
        }
    }

    fun stop() {
        context.contentResolver.unregisterContentObserver(contentObserver)
        handlerThread.quitSafely()
    }
}
