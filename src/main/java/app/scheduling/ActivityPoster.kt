/*
 * Finds the Activity behind a Context and hands runnables to it when it implements RunnablePoster;
 * otherwise the runnable is silently dropped. post reports whether the hand-off happened, while
 * postDelayed gives the caller no signal.
 */
package app.scheduling

import android.content.Context
import app.util.ContextUtils

public object ActivityPoster {

    @JvmStatic
    fun postDelayed(context: Context, r: Runnable, delayMillis: Long) {
        val activity = ContextUtils.getActivity(context)
        if (activity is RunnablePoster) {
            activity.postDelayed(r, delayMillis)
        }
    }

    /**
     * @return 是否可以post
     */
    @JvmStatic
    fun post(context: Context, r: Runnable): Boolean {
        val activity = ContextUtils.getActivity(context)
        if (activity is RunnablePoster) {
            activity.post(r)
            return true
        }
        return false
    }
}
