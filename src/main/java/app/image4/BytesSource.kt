/*
 * Wraps raw encoded image bytes, writing them unchanged to a fresh image file or handing them back
 * directly.
 */
package app.image4

import android.content.Context
import java.io.File
import java.io.FileOutputStream

class BytesSource(
        private val data: ByteArray,
) : ImageSource() {
    override fun toBytes(): ByteArray {
        // Returns the held array itself, not a copy.
        return data
    }

    override fun toFile(context: Context, cache: Boolean): File {
        return context.createImageFile(cache).apply {
            FileOutputStream(this).buffered()
                    .use {
                        it.write(data)
                        it.flush()
                    }
        }
    }
}
