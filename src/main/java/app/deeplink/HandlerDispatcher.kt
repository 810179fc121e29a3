/*
 * Implements Poster on an Android Handler, with post treated as postDelayed with a zero delay.
 */
package app.deeplink

import android.os.Handler
import app.bridge.api.Poster

/**
 * Handler-based poster.
 */
class HandlerDispatcher : Poster {

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * runnables run on that thread.
     */
    private val handler = Handler()

    override fun postDelayed(runnable: Runnable, delayMillis: Long) {
        handler.postDelayed(runnable, delayMillis)
    }

    override fun post(runnable: Runnable) {
        postDelayed(runnable, 0L)
    }
}
