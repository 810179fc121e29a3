/*
 * Passes each bitmap and the target size to Glide's centre crop. It scales the picture to cover
 * outWidth by outHeight, trims the overflow equally from both sides and draws into a bitmap from
 * the pool.
 */
package com.weltatix.jike.business.customtopic.ui.widget

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import transform.BitmapTransformation

/** Crops a custom topic's picture to fill its frame, centred. */
class TopicPicTransformation(context: Context) : BitmapTransformation() {

    override fun getId(): String = "TopicPicTransformation"

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
            TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
}
