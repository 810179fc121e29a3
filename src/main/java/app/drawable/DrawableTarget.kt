/*
 * Pairs the drawable callbacks with the view they act on.
 */
package app.drawable

import android.view.View

interface DrawableTarget<out T : View> : DrawableCallbacks {
    val target: T
}
