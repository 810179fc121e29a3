package app.imagetransform

import android.graphics.Bitmap
import imagesize.ImageSize

/**
 * A bitmap transformation that can suspend; name identifies which kind of transformation it is.
 */
interface ImageTransformation {

    val name: String

    suspend fun transform(bitmap: Bitmap, size: ImageSize): Bitmap
}
