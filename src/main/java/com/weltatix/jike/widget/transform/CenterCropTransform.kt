package com.weltatix.jike.widget.transform

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import transform.BitmapTransformation

/**
 * Written from its caller (business/chat/ui/widget GroupChatAvatarView): crops the picture to fill its view, centred.
 */
class CenterCropTransform(@Suppress("UNUSED_PARAMETER") context: Context) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
            TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)

    override fun getId(): String = javaClass.name
}
