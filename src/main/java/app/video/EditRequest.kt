package app.video

import android.content.Context

/**
 * One edit: read src, draw it through spec into what muxerFactory makes. targetInfo is the output
 * video: the source as displayed (rotation applied to the pixels), passed through spec.transform.
 */
class EditRequest(
    val ctx: Context,
    val src: MediaSource,
    val muxerFactory: MuxerFactory,
    val spec: EditSpec,
    val flag: Flag,
    callback: TranscodeListener?,
    tick: ProgressListener?,
    halt: CancelToken,
) {
    val options: TranscodeListener? = callback
    val progressListener: ProgressListener? = tick
    val cancelToken: CancelToken = halt

    val sourceInfo: VideoInfo = VideoInfo.of(src)
    val targetInfo: VideoInfo = spec.transform.apply(sourceInfo.displayed())
}
