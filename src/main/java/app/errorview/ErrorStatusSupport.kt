/*
 * Error-display hooks; every method has a default, so implementers override only what they need.
 */
package app.errorview

import android.content.Context

interface ErrorStatusSupport {
    fun onShow(context: Context) {}
    fun getErrorMessage(e: Throwable): CharSequence = "加载错误"
    fun onError(context: Context, e: Throwable?) {}
}
