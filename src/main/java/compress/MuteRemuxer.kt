package compress

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import io.reactivex.Observable
import java.nio.ByteBuffer

/**
 * Makes a silent copy of a video: the video track is copied sample by sample into a new MP4 and
 * the audio track is left out. Nothing is re-encoded.
 */
object MuteRemuxer {

    /**
     * Emits outputPath once the copy is written, or fails when the input has no video track.
     */
    fun remux(inputPath: String, outputPath: String): Observable<String> = Observable.fromCallable {
        val extractor = MediaExtractor()
        var muxer: MediaMuxer? = null
        try {
            extractor.setDataSource(inputPath)
            val trackIndex = (0 until extractor.trackCount).firstOrNull {
                extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("video/") == true
            } ?: throw IllegalArgumentException("no video track in $inputPath")
            val format = extractor.getTrackFormat(trackIndex)
            extractor.selectTrack(trackIndex)
            val mediaMuxer = MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            muxer = mediaMuxer
            if (format.containsKey(MediaFormat.KEY_ROTATION)) {
                mediaMuxer.setOrientationHint(format.getInteger(MediaFormat.KEY_ROTATION))
            }
            val outTrack = mediaMuxer.addTrack(format)
            val bufferSize = if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) else 1 shl 20
            val buffer = ByteBuffer.allocate(bufferSize)
            val info = MediaCodec.BufferInfo()
            mediaMuxer.start()
            while (true) {
                val size = extractor.readSampleData(buffer, 0)
                if (size < 0) break
                info.set(0, size, extractor.sampleTime, extractor.sampleFlags)
                mediaMuxer.writeSampleData(outTrack, buffer, info)
                extractor.advance()
            }
            mediaMuxer.stop()
            outputPath
        } finally {
            muxer?.release()
            extractor.release()
        }
    }
}
