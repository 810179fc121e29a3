/*
 * A PhotoView whose private attacher field is replaced by reflection with a ViewportAttacher when
 * the view is built. Vertical offset, viewport rects and frame changes are then routed through
 * that attacher.
 */
package com.weltatix.jike.business.picture.ui.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import app.photo.ViewportAttacher
import org.joor.Reflect
import com.github.chrisbanes.photoview.PhotoView

open class RgBasePhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    PhotoView(context, attrs, defStyleAttr) {

    /**
     * Y轴偏移量
     */
    var drawableTranslationY: Float
        get() {
            // Reads the attacher field on every access and yields 0 when it is not a
            // ViewportAttacher.
            return (myReflect.get<Any?>("attacher") as? ViewportAttacher)?.run {
                getVerticalOffset()
            } ?: 0.toFloat()
        }
        set(value) {
            (myReflect.get<Any?>("attacher") as? ViewportAttacher)?.run {
                setVerticalOffset(value)
            }
        }
    /**
     * Set in init, before any accessor uses it.
     */
    private lateinit var myReflect: Reflect

    init {
        // Runs after the PhotoView constructor, so it overwrites whatever attacher the superclass
        // stored.
        init()
    }

    private fun init() {
        myReflect = Reflect.on(this)
        myReflect.set("attacher", ViewportAttacher(this))
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        val attacher = myReflect.get<Any?>("attacher")
        (attacher as? ViewportAttacher)?.run {
            saveSuppMatrix()
        }
        // Bracketed by saveSuppMatrix before and restoreDisplayMatrix after.
        val frameChanged = super.setFrame(l, t, r, b)
        (attacher as? ViewportAttacher)?.run {
            restoreDisplayMatrix()
        }
        return frameChanged
    }

    fun setPortRects(vararg ports: Rect) {
        (myReflect.get<Any?>("attacher") as? ViewportAttacher)?.run {
            // Silently does nothing if the attacher is not a ViewportAttacher.
            setPorts(*ports)
        }
    }

    companion object
}
