/*
 * Wraps an existing file, read fully into memory for bytes or copied into the image directory.
 */
package app.image4

import android.content.Context
import java.io.File

class FileSource(
        private val file: File,
) : ImageSource() {
    override fun toBytes(): ByteArray {
        return file.inputStream().buffered().use { it.readBytes() }
    }

    override fun toFile(context: Context, cache: Boolean): File {
        // A file already under the target directory is returned without copying.
        if (context.getImageDir(cache).isDescendant(file)) {
            return file
        }

        return context.createImageFile(cache)
                .also {
                    file.copyTo(it, true)
                }
    }
}
