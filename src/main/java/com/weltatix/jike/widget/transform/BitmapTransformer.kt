package com.weltatix.jike.widget.transform

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import transform.BitmapTransformation

/**
 * Written from its caller (the debug photo page): scales the picture to [width] pixels wide, its height in proportion.
 */
class BitmapTransformer(private val width: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        if (width <= 0 || toTransform.width == width) return toTransform
        val height = Math.max(1, Math.round(toTransform.height * width.toFloat() / toTransform.width))
        return Bitmap.createScaledBitmap(toTransform, width, height, true)
    }

    override fun getId(): String = javaClass.name + width
}
