package app.share7

import android.graphics.Bitmap
import app.image4.BitmapSource
import app.image4.FileSource
import java.io.File

/**
 * Recomputed through toBitmap() on each access.
 */
val BitmapSource.bitmap: Bitmap
    get() = image

/**
 * Reads the field by the name "file" through reflection, so renaming that field breaks this.
 */
val FileSource.file: File
    get() {
        // the file is only kept in a private field
        return FileSource::class.java.getDeclaredField("file")
            .apply {
                // Needed because the field is private, otherwise get() throws.
                isAccessible = true
            }
            .get(this) as File
    }
