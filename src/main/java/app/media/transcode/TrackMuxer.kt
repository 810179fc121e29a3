/*
 * Wraps an MPEG-4 MediaMuxer so that two tracks can be added independently. The muxer starts only
 * once both tracks are marked ready and a start has been requested, in whatever order those calls
 * arrive.
 */
package app.media.transcode

import android.media.MediaCodec
import android.media.MediaFormat
import android.media.MediaMuxer
import app.video.MuxerFactory
import java.io.IOException
import java.nio.ByteBuffer

class TrackMuxer @Throws(IOException::class) internal constructor(output: MuxerFactory) {
  private val muxer = output.createMuxer(MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
  private var firstReady = false
  private var secondReady = false
  private var pendingStart = false
  private var started = false

  fun addTrack(format: MediaFormat) = muxer.addTrack(format)

  fun markFirstReady() {
    firstReady = true
    if (pendingStart) startIfReady()
  }

  fun markSecondReady() {
    secondReady = true
    if (pendingStart) startIfReady()
  }

  // Starts now if both tracks are ready, otherwise as soon as the missing one is marked.
  fun startIfReady() {
    if (firstReady && secondReady) {
      started = true
      muxer.start()
    } else {
      // Example: with only the first track marked, this just records the request, and a later
      // markSecondReady sees pendingStart and starts the muxer.
      pendingStart = true
    }
  }

  fun writeSampleData(trackIndex: Int, byteBuf: ByteBuffer, bufferInfo: MediaCodec.BufferInfo) {
    muxer.writeSampleData(trackIndex, byteBuf, bufferInfo)
  }

  fun release() {
    // Stopping is skipped when start never ran, since MediaMuxer throws when an unstarted muxer is
    // stopped.
    if (started) muxer.stop()
    muxer.release()
  }
}
