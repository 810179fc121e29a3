/*
 * Show, hide and change callbacks for a drawable, each defaulting to a no-op.
 */
package app.drawable

import android.graphics.drawable.Drawable

interface DrawableCallbacks {
    fun onDrawableShow(drawable: Drawable?) {
    }

    fun onDrawableHide(drawable: Drawable?) {
    }

    fun onDrawableChange(drawable: Drawable?) {
    }
}
