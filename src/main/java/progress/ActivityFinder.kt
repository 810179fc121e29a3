/*
 * Resolves the Activity behind a Context by unwrapping ContextWrapper base contexts recursively,
 * and throws IllegalStateException when the chain ends without an Activity.
 */
package progress

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object ActivityFinder {
    fun getActivity(context: Context): Activity {
        return findActivity(context)
    }

    private fun findActivity(context: Context): Activity {
        if (context is Activity) {
            return context
        }
        // Ends the recursion once a non-wrapper context is reached.
        if (context !is ContextWrapper) {
            throw IllegalStateException("could not find activity from context")
        }
        val baseContext = context.baseContext
        return findActivity(baseContext)
    }
}
