package app.uikit

import android.graphics.Bitmap

/**
 * The bitmap config the app draws into: transformations take pool bitmaps in it and screenshots,
 * labels and indicators are created with it.
 */
object BitmapConfigs {
    @JvmField
    val DEFAULT_CONFIG: Bitmap.Config = Bitmap.Config.ARGB_8888

    @JvmStatic
    fun createBitmap(width: Int, height: Int): Bitmap = Bitmap.createBitmap(width, height, DEFAULT_CONFIG)
}
