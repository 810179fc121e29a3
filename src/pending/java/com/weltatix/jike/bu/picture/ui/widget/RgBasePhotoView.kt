/*
 * A PhotoView whose attacher field is replaced by reflection with an RgPhotoViewAttacher, and
 * which passes frame changes, port rectangles and a vertical drawable translation on to it. Each
 * access reads the field again and uses a safe cast, so if the field holds another type, the
 * getter returns 0 and the setters do nothing.
 */
package com.weltatix.jike.bu.picture.ui.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet

import com.github.chrisbanes.photoview.PhotoView

import org.joor.Reflect

open class RgBasePhotoView : PhotoView {

    var drawableTranslationY: Float
        get() = (myReflect.get<Any?>(ATTACHER_FIELD_STRING) as? RgPhotoViewAttacher)?.drawableTranslationY ?: 0f
        set(value) {
            (myReflect.get<Any?>(ATTACHER_FIELD_STRING) as? RgPhotoViewAttacher)?.drawableTranslationY = value
        }

    private lateinit var myReflect: Reflect

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        init()
    }

    // Replaces PhotoView's private attacher field with an RgPhotoViewAttacher
    private fun init() {
        // Runs after the PhotoView constructor, so the attacher that PhotoView created is
        // overwritten.
        myReflect = Reflect.on(this).apply { set(ATTACHER_FIELD_STRING, RgPhotoViewAttacher(this@RgBasePhotoView)) }
    }

    override fun setFrame(left: Int, top: Int, right: Int, bottom: Int): Boolean {
        // Brackets super.setFrame with pre and post calls, so the attacher can act on both sides
        // of the frame change.
        val attacher = myReflect.get<Any?>(ATTACHER_FIELD_STRING) as? RgPhotoViewAttacher
        attacher?.onPreSetFrame()
        val setFrame = super.setFrame(left, top, right, bottom)
        attacher?.onPostSetFrame()
        return setFrame
    }

    fun setPortRects(vararg ports: Rect) {
        (myReflect.get<Any?>(ATTACHER_FIELD_STRING) as? RgPhotoViewAttacher)?.setPortRects(*ports)
    }

    companion object {
        private const val ATTACHER_FIELD_STRING = "attacher"
    }
}
