/*
 * Base for camera controllers: camera work runs on its own handler thread and results go back
 * through a main handler. Subclasses post with postToCamera and postToMain, check status with
 * isStatusAllowed, and report failures through onError, which clears both queues, then notifies
 * cameraCallback and logs. At construction, a tap on the texture view opens the camera and a pinch
 * zoom goes to handleZoom. After destroy quits the thread, work posted to cameraHandler no longer
 * runs.
 */
package camera2

import android.content.Context
import android.graphics.RectF
import android.os.Handler
import android.os.HandlerThread
import android.util.Size
import android.view.TextureView
import app.camera2.CameraLog
import camera.CameraConfig
import kotlin.properties.Delegates

/**
 * It has [cameraHandler] to do the work regarding camera on a separate thread
 */
abstract class AbstractCamera(val context: Context,
                              val strategy: CameraConfig,
                              val textureView: TextureView,
                              val cameraCallback: CameraCallback,
                              val tag: String) :
    CameraController {

    @JvmField
    protected var previewCallback: (CameraController.PreviewCallback)? = null
    protected var pictureCallback: (CameraController.PictureCallback)? = null
    protected var status = Status.IDLE //Initial Camera Status
    protected val strategyConfig = strategy.getFacing()
    enum class Status { IDLE, PREPARING, READY }

    private val cameraThread = HandlerThread("CameraProcessingThread").apply { start() }

    /**
     * Bound to the looper of the thread that builds the camera, so work passed to postToMain runs
     * there.
     */
    private val mainHandler = Handler()

    protected val cameraHandler: Handler = Handler(cameraThread.looper)

    private val cropRectBounds = RectF(0f, 0f, 1f, 1f)

    // only non-empty rects inside the unit bounds are accepted
    var cropRect: RectF by Delegates.vetoable(RectF()) { _, _, newValue ->
        !newValue.isEmpty && cropRectBounds.contains(newValue)
    }
        private set

    protected var previewSize = Size(0, 0)

    init {
        // A pinch zoom reaches handleZoom only when strategy reports flipped.
        TouchZoomListener(textureView, { openCamera() }, { zoom ->
            if (strategy.isFlipped()) this.handleZoom(zoom)
        })
    }

    open fun start() {
        log("start")
        // Only an unset size is filled, with the view's height as width and its width as height.
        if (previewSize.width == 0 && previewSize.height == 0) {
            previewSize = Size(textureView.height, textureView.width)
        }
    }
    /**
     * Called when the preview is tapped.
     */
    protected abstract fun openCamera()

    open fun stop() {
        log("stop")
    }

    open fun destroy() {
        log("onDestroy")
        cameraThread.quit()
    }

    /**
     * Returns true when the current status is any of allowStatus; otherwise it logs and returns
     * null, never false. Example: READY checked against (PREPARING, READY) gives true.
     */
    protected fun isStatusAllowed(vararg allowStatus: Status): Boolean? {
        var status = true
        for (it in allowStatus) {
            when {
                it == this.status -> {
                    status = false
                    break
                }
            }
        }
        return if (status) {
            CameraLog.info("CameraManager status is not ${allowStatus.joinToString(" or ")}")
            null
        } else true
    }

    protected open fun release() {
        log("onRelease")
        cameraHandler.removeCallbacksAndMessages(null)
        mainHandler.removeCallbacksAndMessages(null)
    }

    protected fun postToMain(runnable: () -> Unit) {
        mainHandler.post { runnable() }
    }

    protected fun postToCamera(runnable: () -> Unit) {
        cameraHandler.post { runnable() }
    }

    protected fun onError(reason: String, e: Throwable? = null) {
        // Queued camera and main work is dropped before the callback, so it cannot run after the
        // failure.
        release()
        val exception = CameraException(reason, e)
        cameraCallback.onError(exception)
        CameraLog.logError(exception)
    }

    protected fun log(message: String) = CameraLog.debug("$tag,$status:$message")
}
