/*
 * Hosts a full-size GL texture view in which GPUImage draws the image from an XmasBitmaps set
 * under an ice-glass filter built from that set's masks. Each showBitmaps call replaces both the
 * image and the filter, and detaching from the window deletes the image.
 */
package com.weltatix.jike.bu.personal.xmas

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import jp.co.cyberagent.android.gpuimage.GLTextureView
import jp.co.cyberagent.android.gpuimage.GPUImage
import app.logging.debug
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import xmas.IceGlassFilter
import xmas.XmasBitmaps

class XmasGlassView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    i: Int = 0
) : FrameLayout(context, set, i) {

    private val glTextureView = GLTextureView(context).also {
        addView(it, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }
    /**
     * Public, and bound to the texture view at construction, so every later setImage or setFilter
     * draws into this view.
     */
    val gpuImage = GPUImage(context).apply {
        setGLTextureView(glTextureView)
    }

    private fun buildSource(bitmaps: XmasBitmaps): GPUImageFilter {
        // A new filter is built on each call, so the masks and fadeProgress are read from the
        // bitmaps passed at that moment.
        return IceGlassFilter().also {
            it.setMaskBitmaps(bitmaps, bitmaps.fadeProgress)
        }
    }

    fun showBitmaps(bitmaps: XmasBitmaps) {
        debug { "render new bitmaps" }
        gpuImage.setImage(bitmaps.image)
        gpuImage.setFilter(buildSource(bitmaps))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A later showBitmaps call can set an image again after this.
        gpuImage.deleteImage()
    }
}
