/*
 * Renders the story video into a cache file with the foreground over it, reporting progress to an
 * Rx emitter. Frames are squared and capped by SizeLimiter and center-fitted, with a round layer
 * and the blended bitmap placed over the default rect. Transcoder progress is forwarded with no
 * file. One last step of 1 then carries the output file.
 */
package app.story.publish

import android.graphics.Bitmap
import app.gl.BlendedBitmapLayer
import app.gl.RoundLayer
import app.logging.LogForest
import app.util.AppContext
import app.video.CenterFitScale
import app.video.TranscodeListener
import app.video.ProgressListener as VideoProgressListener
import app.video.capture.CaptureFactory
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.io.File

class VideoStoryEmitter(private val videoPath: String, private val foreground: Bitmap) : ObservableOnSubscribe<SendStoryProgress> {
    override fun subscribe(emitter: ObservableEmitter<SendStoryProgress>) {
        val storyVideo = CacheFileFactory.createCacheFile()
        val capture = CaptureFactory.create(AppContext.app).from(File(videoPath))
        capture.video {
            setStrategy(SizeLimiter)
            setFormat(CenterFitScale)
            place(RoundLayer(), defaultRect())
            place(BlendedBitmapLayer(foreground), defaultRect())
        }
                .progressListener(ProgressListener(emitter))
                .editListener(EditListener(storyVideo))
                .export(storyVideo)
        // This follows export directly, so the reported file is complete only if export returns
        // after writing it.
        emitter.onNext(SendStoryProgress(1f, storyVideo))
        emitter.onComplete()
    }

    /**
     * Forwards each transcoder progress fraction downstream, tagged with no output file.
     */
    class ProgressListener(private val emitter: ObservableEmitter<SendStoryProgress>) : VideoProgressListener {
        override fun onProgress(progress: Float) {
            LogForest.tag("SendingStory").debug("progress => $progress")
            emitter.onNext(SendStoryProgress(progress, null))
        }
    }

    /**
     * Only logs the start and finish of the edit and the output path; it emits nothing downstream.
     */
    class EditListener(private val file: File) : TranscodeListener() {
        override fun onStart() {
            LogForest.tag("SendingStory").debug("edit start")
        }

        override fun onFinish() {
            LogForest.tag("SendingStory").debug("edit finish")
            LogForest.tag("SendingStory").debug("generated at ${file.absolutePath}")
        }
    }
}
