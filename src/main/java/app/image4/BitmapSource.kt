/*
 * Wraps an in-memory Bitmap as an ImageSource, encoding it to PNG again on each call, into bytes
 * or a new image file.
 */
package app.image4

import android.content.Context
import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

class BitmapSource(
        val image: Bitmap,
) : ImageSource() {
    override fun toBytes(): ByteArray {
        return ByteArrayOutputStream().use {
            // PNG is lossless, so the quality argument of 100 is ignored.
            image.compress(Bitmap.CompressFormat.PNG, 100, it)
            it.toByteArray()
        }
    }

    override fun toFile(context: Context, cache: Boolean): File {
        return context.createImageFile(cache).apply {
            FileOutputStream(this).use {
                image.compress(Bitmap.CompressFormat.PNG, 100, it)
                it.flush()
            }
        }
    }
}
