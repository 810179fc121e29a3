package app.video

import android.media.MediaExtractor
import app.logging.LogForest
import app.media.transcode.AudioTrackTranscoder
import app.media.transcode.EglException
import app.media.transcode.TrackMuxer
import app.media.transcode.VideoTranscoder
import app.video.exceptions.VideoEditException
import garsario.hasAudioTrack
import java.io.Closeable
import java.io.IOException
import java.util.concurrent.TimeoutException

/**
 * Runs an edit: the video track is re-encoded through the spec's layers, then the audio track (if
 * any) is copied, both into one muxer. close releases what run opened.
 */
class VideoEditor(private val request: EditRequest) : Closeable {
    private val extractors = ArrayList<MediaExtractor>()
    private var muxer: TrackMuxer? = null

    private fun log(message: String) {
        if (request.flag.verbose) LogForest.tag("VideoEditor").debug(message)
    }

    private fun openExtractor() = request.src.createExtractor().also { extractors.add(it) }

    @Throws(VideoEditException::class, IOException::class, InterruptedException::class, TimeoutException::class)
    fun run() {
        request.options?.onStart()
        log("edit ${request.sourceInfo} -> ${request.targetInfo}")
        val muxer = TrackMuxer(request.muxerFactory).also { this.muxer = it }
        try {
            val audioExtractor = openExtractor()
            // Without audio the muxer waits for the video track alone.
            val audio = if (audioExtractor.hasAudioTrack()) AudioTrackTranscoder(audioExtractor, muxer, request) else {
                muxer.markFirstReady()
                null
            }
            val video = VideoTranscoder(openExtractor(), muxer, request)
            // The muxer starts once the encoder reports its output format.
            muxer.startIfReady()
            try {
                video.transcode()
            } finally {
                video.release()
            }
            log("video done")
            audio?.transcode()
            log("audio done")
        } catch (e: CancelToken.CancelledException) {
            throw VideoEditException("cancelled", e)
        } catch (e: EglException) {
            throw VideoEditException("gl: ${e.message}", e)
        } catch (e: IllegalStateException) {
            throw VideoEditException("codec: ${e.message}", e)
        }
        // Stopping the muxer finishes the file before the listener hears of it.
        releaseMuxer()
        request.options?.onFinish()
    }

    private fun releaseMuxer() {
        muxer?.release()
        muxer = null
    }

    override fun close() {
        releaseMuxer()
        extractors.forEach { it.release() }
        extractors.clear()
    }
}
