/*
 * Collects edit settings for one media source and runs a VideoEditor that writes the result to a
 * file. The setters only store values and return this for chaining. export packs the current state
 * into a new EditRequest on every call, so settings can change between exports.
 */
package app.video.capture

import android.content.Context
import app.video.CancelToken
import app.video.EditRequest
import app.video.EditSpec
import app.video.Flag
import app.video.MediaSource
import app.video.MuxerFactory
import app.video.ProgressListener
import app.video.TranscodeListener
import app.video.VideoEditor
import app.video.exceptions.VideoEditException
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeoutException

class CaptureBuilder(
    private val context: Context,
    private val input: MediaSource,
) {
    /**
     * Used when video is never called; video replaces the whole spec rather than merging into it.
     */
    private var spec: EditSpec = EditSpec.getDefault()
    private var flag: Flag = Flag.getOff()
    private var tick: ProgressListener? = null
    private var callback: TranscodeListener? = null
    private var halt: CancelToken = CancelToken.getDefault()
    fun editListener(cb: TranscodeListener?) = apply { this.callback = cb }

    /**
     * Returns only after the editor's run finishes, and it lets the listed exceptions reach the
     * caller.
     */
    @Throws(VideoEditException::class, IOException::class, InterruptedException::class, TimeoutException::class)
    fun export(file: File) = execute(MuxerFactory.FileMuxerFactory(file))

    fun progressListener(calc: ProgressListener?) = apply { this.tick = calc }

    fun video(editAction: CaptureOptionsBuilder.() -> Unit): CaptureBuilder {
        val capBuilder = CaptureOptionsBuilder().apply(editAction)
        spec = capBuilder.build()
        return this
    }

    @Throws(VideoEditException::class, IOException::class, InterruptedException::class, TimeoutException::class)
    private fun execute(muxerFactory: MuxerFactory) {
        val request = EditRequest(
            ctx = context,
            src = input,
            muxerFactory = muxerFactory,
            spec = spec,
            flag = flag,
            callback = callback,
            tick = tick,
            halt = halt
        )
        // use closes the editor after run, including when run throws.
        VideoEditor(request).use { engine ->
            engine.run()
        }
    }
}
