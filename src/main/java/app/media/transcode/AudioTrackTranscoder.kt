/*
 * Copies the source's audio samples into a muxer track without decoding them. The constructor adds
 * the track with the extractor's format and marks it as the muxer's first ready track. transcode
 * then selects the track, rewinds to the start and writes one sample per loop, checking for
 * cancellation each time.
 */
package app.media.transcode

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import app.video.CancelToken
import app.video.EditRequest
import garsario.findAudioTrack
import java.nio.ByteBuffer

@Suppress("ConvertSecondaryConstructorToPrimary")
class AudioTrackTranscoder internal constructor(
  private val extractor: MediaExtractor,
  private val muxer: TrackMuxer,
  private val request: EditRequest,
) {
  private val audioTrack: Int = extractor.findAudioTrack()
  private val audioFormat: MediaFormat = extractor.getTrackFormat(audioTrack)
  private var muxerTrack: Int = -1

  init {
    muxerTrack = muxer.addTrack(audioFormat)
    muxer.markFirstReady()
  }

  fun flush() {
  }

  /**
   * Copies the audio samples unchanged into the muxer.
   */
  @Throws(CancelToken.CancelledException::class)
  fun transcode() {
    request.options?.onAudioStart()

    val audioBufferInfo = MediaCodec.BufferInfo()
    val buffer = ByteBuffer.allocateDirect(262144) // 256 KiB

    extractor.selectTrack(audioTrack)
    extractor.seekTo(0, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
    var done = false

    while (!done) {
      request.cancelToken.checkCancelled()

      audioBufferInfo.offset = 0
      // A negative size means the extractor has no samples left, which ends the loop.
      audioBufferInfo.size = extractor.readSampleData(buffer, 0)
      if (audioBufferInfo.size < 0) {
        done = true
        continue
      }
      audioBufferInfo.presentationTimeUs = extractor.sampleTime
      audioBufferInfo.flags = extractor.sampleFlags

      // The sample is written before advancing, so the reused buffer holds exactly this sample's
      // bytes.
      muxer.writeSampleData(muxerTrack, buffer, audioBufferInfo)
      extractor.advance()
    }

    extractor.unselectTrack(audioTrack)
    request.options?.onAudioEnd()
  }
}
