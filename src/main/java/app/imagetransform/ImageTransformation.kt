/*
 * Contract for a named, suspending transform from one bitmap to another.
 */
package app.imagetransform

import android.graphics.Bitmap
import coil.size.Size

interface ImageTransformation {

    val name: String

    suspend fun transform(bitmap: Bitmap, size: Size): Bitmap
}
