package compress

import app.gl.RoundLayer
import app.util.AppContext
import app.video.CancelToken
import app.video.EditRequest
import app.video.EditSpec
import app.video.Flag
import app.video.FullFrameScale
import app.video.MediaSource
import app.video.MuxerFactory
import app.video.ProgressListener
import app.video.VideoEditor
import app.video.VideoInfo
import app.video.VideoTransform
import app.video.compress.CompressParam
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * Compresses a video as a CompressParam describes it, through the app's own edit engine
 * (app.video.VideoEditor): the output gets the param's size (the source's when none is set) and the
 * bit rate its sizeMapper gives for the frame rate.
 */
object Transcoder {

    /**
     * Emits the output path once the file is written; [onProgress] hears the share written so far
     * (0..1). Disposing cancels the edit.
     */
    fun transcode(param: CompressParam, onProgress: (Float) -> Unit): Observable<Any> = Observable.create<Any> { emitter ->
        val cancelToken = CancelToken()
        emitter.setCancellable { cancelToken.cancel() }
        val spec = EditSpec(listOf(RoundLayer()), ParamTransform(param), FullFrameScale)
        val request = EditRequest(
                ctx = AppContext.getApp(),
                src = MediaSource.FileSource(File(param.filePath)),
                muxerFactory = MuxerFactory.FileMuxerFactory(File(param.outPath)),
                spec = spec,
                flag = Flag.getOff(),
                callback = null,
                tick = object : ProgressListener {
                    override fun onProgress(progress: Float) = onProgress(progress)
                },
                halt = cancelToken
        )
        VideoEditor(request).use { it.run() }
        emitter.onNext(param.outPath)
        emitter.onComplete()
    }.subscribeOn(Schedulers.io())

    private class ParamTransform(private val param: CompressParam) : VideoTransform {
        override fun apply(input: VideoInfo): VideoInfo {
            val sized = if (param.width != 0 && param.height != 0) input.copy(width = param.width, height = param.height) else input
            val bitRate = param.sizeMapper?.invoke(input.frameRate.toInt())?.takeIf { it > 0 } ?: input.bitRate
            return sized.copy(bitRate = bitRate)
        }
    }
}
