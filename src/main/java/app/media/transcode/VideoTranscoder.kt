/*
 * Decodes the source's video track onto a surface and re-encodes the frames as H.264 into the
 * shared TrackMuxer. The constructor configures the encoder from the request's target size, bit
 * rate and frame rate, wraps the encoder's input surface in an EGL surface made current on the
 * calling thread, and points the decoder at the OutputSurface. Each pass of the transcode loop
 * feeds one sample to the decoder, renders at most one decoded frame into the encoder, and drains
 * the encoder output that is ready. The loop repeats until the encoder reports end of stream, and
 * the three done flags record which stage has finished.
 */
package app.media.transcode

import android.media.MediaCodec
import android.media.MediaCodec.CONFIGURE_FLAG_ENCODE
import android.media.MediaCodec.INFO_OUTPUT_FORMAT_CHANGED
import android.media.MediaCodec.INFO_TRY_AGAIN_LATER
import android.media.MediaCodec.createDecoderByType
import android.media.MediaCodec.createEncoderByType
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaFormat.KEY_BIT_RATE
import android.media.MediaFormat.KEY_COLOR_FORMAT
import android.media.MediaFormat.KEY_FRAME_RATE
import android.media.MediaFormat.KEY_I_FRAME_INTERVAL
import android.media.MediaFormat.KEY_ROTATION
import android.media.MediaFormat.createVideoFormat
import androidx.core.util.component1
import androidx.core.util.component2
import app.video.CancelToken
import app.video.EditRequest
import app.video.OutputSurface
import garsario.findVideoTrack
import garsario.getMime
import garsario.isEndOfStream
import garsario.runIfSdkAtLeast
import java.io.IOException
import java.util.concurrent.TimeoutException

/**
 * Re-encodes the video track: extractor -> decoder -> output surface -> EGL surface -> encoder
 * -> muxer.
 */
@Suppress("ConvertSecondaryConstructorToPrimary")
class VideoTranscoder @Throws(EglException::class, IOException::class) internal constructor(
  private val extractor: MediaExtractor,
  private val muxer: TrackMuxer,
  private val request: EditRequest,
) {
  private var decoderInputDone = false
  private var decoderOutputDone = false
  private var encoderDone = false

  private val videoTrack: Int = extractor.findVideoTrack()
  private val videoFormat: MediaFormat = extractor.getTrackFormat(videoTrack)
  private val decoderBufferInfo = MediaCodec.BufferInfo()
  private val encoderBufferInfo = MediaCodec.BufferInfo()
  /**
   * Stays -1 until the encoder reports its output format, and samples arriving before then are not
   * written.
   */
  private var muxerTrack = -1

  @Suppress("DEPRECATION")
  private val encoder: MediaCodec
  private val eglSurface: EglWindowSurface // encoder input surface wrapper
  private val decoderOutput: OutputSurface // decoder's output wrapper
  private val decoder: MediaCodec

  init {
    // Prepare and configure the codec for encoding the output.
    val target = request.targetInfo
    val (width, height) = target.size
    val format = createVideoFormat("video/avc", width, height).apply {
      setInteger(KEY_BIT_RATE, target.bitRate)
      setFloat(KEY_FRAME_RATE, target.frameRate)
      setInteger(KEY_COLOR_FORMAT, 0x7f000789) // COLOR_FormatSurface
      setInteger(KEY_I_FRAME_INTERVAL, 1) // 1 second between I-frames
      runIfSdkAtLeast(23) { setInteger(KEY_ROTATION, target.rotation) }
    }

    encoder = createEncoderByType("video/avc")
    encoder.configure(format, null, null, CONFIGURE_FLAG_ENCODE)
    // The input surface must be created after configure and before start, and drawing into it
    // through EGL is how frames reach the encoder.
    eglSurface = EglWindowSurface(encoder.createInputSurface())
    eglSurface.makeCurrent()

    // Prepare the OutputSurface instance.
    decoderOutput = OutputSurface(request)

    // Prepare the decoder.
    val mime = videoFormat.getMime() ?: "video/avc"
    decoder = createDecoderByType(mime)
    // Giving the decoder a surface means decoded frames are rendered there instead of being
    // returned in output buffers.
    decoder.configure(videoFormat, decoderOutput.surface, null, 0)
  }

  /**
   * Pull the decoder input.
   */
  @Throws(CancelToken.CancelledException::class)
  private fun feedDecoder() {
    if (decoderInputDone) return
    request.cancelToken.checkCancelled()

    // Waits up to 2500 µs for a free input buffer; if none is free, this call queues nothing and
    // the main loop tries again.
    val idx = decoder.dequeueInputBuffer(2500L)
    if (idx >= 0) {
      val buf = decoder.getInputBuffer(idx)!!
      buf.clear()
      val size = extractor.readSampleData(buf, 0)
      // A size of zero or less, including the -1 returned at the end of the track, is treated as
      // the end of input.
      if (size > 0) {
        // feed the decoder with next frame
        decoder.queueInputBuffer(idx, 0, size, extractor.sampleTime, 0)
        extractor.advance() // move to the next data
      } else {
        // Set the EOF marker in decoder to stop feeding data
        decoder.queueInputBuffer(idx, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
        decoderInputDone = true
        request.options?.onDecoderInputEnd()
      }
    }
  }

  /**
   * Pull the encoder output.
   */
  @Throws(CancelToken.CancelledException::class)
  private fun drainEncoder() {
    while (!encoderDone) {
      request.cancelToken.checkCancelled()
      // Drains every ready output buffer, leaving only when none arrives within 2500 µs or the end
      // of stream has been seen.
      val idx = encoder.dequeueOutputBuffer(encoderBufferInfo, 2500L)
      when (idx) {
        INFO_TRY_AGAIN_LATER -> break // no output available yet
        INFO_OUTPUT_FORMAT_CHANGED -> { // add the track once
          // The track is added, and the muxer told that the second track is ready, only on the
          // first format change; the guard ignores repeats.
          if (muxerTrack < 0) {
            val format = encoder.outputFormat
            muxerTrack = muxer.addTrack(format)
            muxer.markSecondReady()
          }
        }
        else -> if (idx >= 0) {
          val buf = encoder.getOutputBuffer(idx)!!
          // Empty buffers, and buffers that arrive before the muxer track exists, are returned to
          // the encoder without being written.
          if (encoderBufferInfo.size != 0 && muxerTrack >= 0) {
            buf.position(encoderBufferInfo.offset)
            buf.limit(encoderBufferInfo.offset + encoderBufferInfo.size)
            muxer.writeSampleData(muxerTrack, buf, encoderBufferInfo)
            // Progress is the presentation time over the target duration: for example, 5,000,000
            // over 10,000,000 gives 0.5 when both use the same unit.
            val progress = encoderBufferInfo.presentationTimeUs * 1f / request.targetInfo.duration
            request.progressListener?.onProgress(progress)
          }
          encoderDone = encoderBufferInfo.isEndOfStream()
          // Every dequeued buffer is handed back, or the encoder would run out of output buffers.
          encoder.releaseOutputBuffer(idx, false)
        }
      }
    }
  }

  /**
   * Pull the decoder output.
   */
  @Throws(CancelToken.CancelledException::class, InterruptedException::class, TimeoutException::class)
  private fun drainDecoder() {
    if (decoderOutputDone) return
    request.cancelToken.checkCancelled()

    val idx = decoder.dequeueOutputBuffer(decoderBufferInfo, 2500L)
    if (idx == INFO_TRY_AGAIN_LATER || idx == INFO_OUTPUT_FORMAT_CHANGED) return  // ignored.
    if (idx >= 0) {
      // Rendering sends the frame to the decoder's output surface.
      val doRender = decoderBufferInfo.size != 0
      decoder.releaseOutputBuffer(idx, doRender)
      if (doRender) {
        // Wait for the frame, then pass it to the encoder with its time stamp in nanoseconds.
        decoderOutput.awaitFrame(2500L)
        // Example: 33,333 µs becomes 33,333,000 ns.
        eglSurface.setPresentationTime(decoderBufferInfo.presentationTimeUs * 1000)
        eglSurface.swapBuffers() // output the frame.
      }
      // End of stream: the encoder gets no more input.
      if (decoderBufferInfo.isEndOfStream()) {
        // An encoder fed through a surface cannot be sent an end-of-stream buffer, so this call
        // marks the end of input instead, and drainEncoder later sees the resulting end-of-stream
        // output.
        encoder.signalEndOfInputStream()
        decoderOutputDone = true
        request.options?.onDecoderEnd()
      }
    }
  }

  fun release() {
    decoder.stop()
    decoder.release()
    encoder.stop()
    encoder.release()
    decoderOutput.release()
    eglSurface.release()
  }

  @Throws(CancelToken.CancelledException::class, InterruptedException::class, TimeoutException::class)
  fun transcode() {
    request.options?.onVideoStart()

    decoderInputDone = false
    decoderOutputDone = false
    encoderDone = false
    encoder.start()
    decoder.start()

    extractor.selectTrack(videoTrack)
    // Seeking to the previous sync sample from zero starts decoding at the first key frame.
    extractor.seekTo(0, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)

    // The loop ends only when the encoder emits its end-of-stream buffer, which follows the
    // decoder's end-of-stream signal.
    while (!encoderDone) {
      request.cancelToken.checkCancelled()
      feedDecoder()
      drainDecoder()
      drainEncoder()
    }

    extractor.unselectTrack(videoTrack)
    request.options?.onVideoEnd()
  }

  companion object VideoTranscoderCompanion
}
