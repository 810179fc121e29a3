package app.video

import android.media.MediaExtractor
import java.io.File

/**
 * Where an edit reads its media from. Each call of createExtractor opens a new extractor, which
 * the caller releases.
 */
sealed class MediaSource {
    abstract fun createExtractor(): MediaExtractor

    /** Size of the media in bytes, 0 when unknown. */
    open val sizeBytes: Long
        get() = 0

    class FileSource(val file: File) : MediaSource() {
        override fun createExtractor() = MediaExtractor().apply { setDataSource(file.absolutePath) }

        override val sizeBytes: Long
            get() = file.length()
    }
}
