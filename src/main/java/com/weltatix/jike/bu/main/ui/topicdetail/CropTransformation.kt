/*
 * Blurs the incoming bitmap by cropSize through ImageUtils.blurBitmapSafe, then center-crops the
 * blurred result to the requested output size using the bitmap pool.
 */
package com.weltatix.jike.bu.main.ui.topicdetail

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.weltatix.jike.util.ImageUtils
import com.bumptech.glide.load.resource.bitmap.TransformationUtils.centerCrop
import transform.BitmapTransformation

class CropTransformation(
        private val cropSize: Int
) : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val resource = ImageUtils.blurBitmapSafe(toTransform, cropSize)
        return centerCrop(pool, resource, outWidth, outHeight)
    }

    override fun getId(): String {
        // The id joins the class name with cropSize, so instances built with different sizes
        // produce distinct cache keys.
        return CropTransformation::class.java.name + cropSize
    }

}
