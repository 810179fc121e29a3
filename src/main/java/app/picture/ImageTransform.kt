/*
 * Holds a picture's current scale and offset; reset sets both back to zero.
 */
package app.picture

import android.graphics.PointF

class ImageTransform(
        /**
         * 当前缩放比例
         */
        var scale: Float = 0f,
        /**
         * 当前偏移量
         */
        val translation: PointF = PointF()) {
    fun reset() {
        scale = 0f
        translation.set(PointF())
    }
}
