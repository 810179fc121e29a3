package app.video

import android.media.MediaMuxer
import java.io.File

/**
 * Makes the MediaMuxer that a capture or transcode writes its tracks into; [format] is a
 * MediaMuxer.OutputFormat constant.
 */
interface MuxerFactory {
    fun createMuxer(format: Int): MediaMuxer

    /** Writes to [file], replacing what is there. */
    class FileMuxerFactory(private val file: File) : MuxerFactory {
        override fun createMuxer(format: Int) = MediaMuxer(file.absolutePath, format)
    }
}
