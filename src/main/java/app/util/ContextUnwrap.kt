package app.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * The activity behind this context when there is one (following ContextWrapper bases), else the
 * context itself.
 */
fun Context.unwrapContext(): Context {
    var current: Context = this
    while (current !is Activity && current is ContextWrapper) {
        val base = current.baseContext ?: break
        if (base === current) break
        current = base
    }
    return if (current is Activity) current else this
}

/**
 * The activity of the context (see ContextUtils.getActivity).
 */
fun activity(context: Context): Activity = ContextUtils.getActivity(context)

/**
 * The same, called on the context.
 */
@JvmName("activityOf")
fun Context.activity(): Activity = ContextUtils.getActivity(this)

/**
 * Hides the soft keyboard of the context's window.
 */
fun Context.hideKeyboard() = KeyboardUtils.hideKeyboard(this)

/**
 * Finishes the activity behind the context.
 */
fun Context.finishActivity() = ContextUtils.finishActivity(this)
