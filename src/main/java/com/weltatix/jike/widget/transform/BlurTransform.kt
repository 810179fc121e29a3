/*
 * Center-crops the source to the requested output size with Glide's helper, then stack-blurs the
 * cropped bitmap. With a positive radius, it also paints the blurred bitmap through a shader into
 * a rounded path, drawn on a bitmap taken from the pool. The cache id folds in radius and corners,
 * so each setting is cached apart.
 */
package com.weltatix.jike.widget.transform

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import blur.StackBlurManager
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import transform.BitmapTransformation
import transform.CornerFlags

/**
 * Blurs the picture, cropped to fill its view, and rounds the given [corners] by [radius] pixels (none when 0).
 */
class BlurTransform @JvmOverloads constructor(
        @Suppress("UNUSED_PARAMETER") context: Context,
        private val radius: Float = 0f,
        private val corners: CornerFlags = CornerFlags.ALL
) : BitmapTransformation() {

    /**
     * The crop runs before the blur, so the blur works on an outWidth x outHeight bitmap. When
     * radius is 0 or below, that blurred bitmap is the result.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val blurred = StackBlurManager(TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)).process(BLUR_RADIUS)
        if (radius <= 0f) return blurred
        val result = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // Both bitmaps are outWidth x outHeight, so the clamped shader lines up pixel for pixel.
        // Only pixels inside the path get painted.
        paint.shader = BitmapShader(blurred, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        Canvas(result).drawPath(corners.buildRoundRectPath(Rect(0, 0, outWidth, outHeight), radius), paint)
        return result
    }

    /**
     * Radius 8 and radius 12 give different ids, so Glide keeps their results apart.
     */
    override fun getId(): String = javaClass.name + radius + corners

    private companion object {
        /**
         * Passed to process for every bitmap, whatever the output size.
         */
        const val BLUR_RADIUS = 20
    }
}
