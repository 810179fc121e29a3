package util

import android.content.Intent

/**
 * Lets the intent be started from a context that is not an activity.
 */
fun Intent.prepare(): Intent = addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
