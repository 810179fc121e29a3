/*
 * Contract for a scalable image view that reports scale limits, source size, center, orientation
 * and state, and converts coordinates between view and source space.
 */
package app.gesture

import android.graphics.PointF
import android.view.View
import app.picture.ImageTransform

interface ScaleView {
    /**
     * The null default lets callers invoke it without an argument, and it returns the resulting
     * scale.
     */
    fun scale(scale: Float? = null): Float

    fun getMinScale(): Float
    fun getMaxScale(): Float
    fun getScaleFactor(): Float

    fun getSWidth(): Int
    fun getSHeight(): Int
    fun getCenter(): PointF
    fun getOrientation(): Int

    fun getState(): ImageTransform?
    fun applyState(useCenter: Boolean, state: ImageTransform?)

    fun getView(): View

    fun sourceToViewX(sourceX: Float): Float
    fun sourceToViewY(sourceY: Float): Float
    fun viewToSourceX(viewX: Float): Float
    fun viewToSourceY(viewY: Float): Float

    fun log(msg: String)
}
