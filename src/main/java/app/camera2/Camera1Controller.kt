/*
 * Drives a camera through the legacy android.hardware.Camera API for AbstractCamera. start opens
 * the device for the configured facing and binds the TextureView surface. It then picks preview
 * and picture sizes, sets the zoom range and focus, registers one reusable preview buffer, and
 * starts preview. Status moves from IDLE to PREPARING to READY, and release returns it to IDLE;
 * most entry points return early unless isStatusAllowed accepts the current status. Frame and
 * picture work runs through postToCamera, results are delivered through postToMain, and each
 * pending callback is cleared after one delivery.
 */
package app.camera2

import android.content.Context
import android.graphics.BitmapFactory
import android.hardware.Camera
import android.util.Size
import android.view.TextureView
import app.camera2.TimingLog.logTiming
import camera.CameraConfig
import camera2.AbstractCamera
import camera2.CameraCallback
import camera2.CameraController
import camera2.DeviceInfo

class Camera1Controller(
        context: Context,
        strategy: CameraConfig,
        textureView: TextureView,
        callback: CameraCallback
) : AbstractCamera(context, strategy, textureView, callback, "Camera1"), Camera.PreviewCallback, Camera.PictureCallback {

    /**
     * Recomputed from strategyConfig through facingToCameraId on every read.
     */
    private val cameraId: Int
        get() = facingToCameraId(strategyConfig)

    /**
     * The lateinit fields below are assigned during start, so reading them before start throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var camera: Camera
    private var motionDetector: MotionDetector? = null
    /**
     * Non-null while a one-shot auto-focus pass is pending; openCamera uses it to refuse
     * overlapping passes.
     */
    private var autoFocusCallback: Camera.AutoFocusCallback? = null

    private lateinit var currentPreviewSize: Size
    private lateinit var previewSizeList: List<Size>
    private lateinit var currentPictureSize: Size
    private lateinit var pictureSizeList: List<Size>
    private lateinit var cameraZoomCalc: ZoomCalculator

    /**
     * Needs camera assigned first. The picture size is chosen relative to the preview size already
     * picked, so the order of the last two lines matters.
     */
    private fun loadSupportedSizes() {
        val params = camera.parameters

        previewSizeList = params.supportedPreviewSizes.map { Size(it.width, it.height) }
        pictureSizeList = params.supportedPictureSizes.map { Size(it.width, it.height) }

        currentPreviewSize = strategy.chooseOptimalSize(previewSizeList, previewSize)
        currentPictureSize = strategy.choosePreviewSize(pictureSizeList, currentPreviewSize)
    }

    @Suppress("DEPRECATION")
    override fun start() {
        super.start()
        if (isStatusAllowed(Status.IDLE) != null) {
            logTiming("openStart")

            // Camera.open throws on failure; runCatching turns that into onError with the cause,
            // and status stays unchanged.
            val openResult = runCatching { Camera.open(cameraId) }
            val camera = openResult.getOrNull()

            if (camera != null) {
                logTiming("openFinish")
                this.camera = camera
            } else {
                onError("The camera did not open successfully", openResult.exceptionOrNull())
                return
            }

            // From here, stop() sees PREPARING and calls release.
            status = Status.PREPARING

            camera.setPreviewTexture(textureView.surfaceTexture)

            runCatching { loadSupportedSizes() }.onFailure {
                onError("Could not find supported sizes", it)
                return
            }

            updateCameraParameters {
                // Maps normalized zoom 0..1 onto zoom indices 0..maxZoom; with maxZoom 30, a value
                // of 0.5 becomes index 15.
                cameraZoomCalc = ZoomCalculator(0f, it.maxZoom.toFloat())
                it.setPreviewSize(currentPreviewSize.width, currentPreviewSize.height)
                it.setPictureSize(currentPictureSize.width, currentPictureSize.height)

                // Uses continuous-picture focus when the device supports it. Otherwise a
                // MotionDetector is started so startPreview can trigger one-shot focus when the
                // scene goes still.
                if (strategy.isAutoFocus()) {
                    if (it.supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                        it.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
                    } else {
                        motionDetector = MotionDetector(context)
                        motionDetector?.start()
                    }
                }
            }

            val orientation = if (DeviceInfo.isNexus5X) 270 else 90
            camera.setDisplayOrientation(orientation)

            // Room for one YUV 4:2:0 preview frame (12 bits per pixel)
            camera.addCallbackBuffer(ByteArray(currentPreviewSize.width * currentPreviewSize.height * 3 / 2))
            // With buffered callbacks, each frame's array must be handed back through
            // addCallbackBuffer before more frames arrive; onPreviewFrame does this on every path.
            camera.setPreviewCallbackWithBuffer(this)

            startPreview()
        }
    }

    override fun stop() {
        super.stop()
        // Releases only a camera that is set up or being set up.
        if (isStatusAllowed(Status.PREPARING, Status.READY) != null) {
            release()
        }
    }

    /**
     * Also called after each picture to resume preview, which stops when a picture is taken.
     */
    @Suppress("DEPRECATION")
    private fun startPreview() {
        logTiming("previewStart")

        runCatching { camera.startPreview() }.onFailure {
            onError("Camera start preview failed", it)
            return
        }

        status = Status.READY
        logTiming("previewFinish")

        val zoomArray = camera.parameters.zoomRatios
        // zoomRatios are in hundredths, so a last entry of 400 reports a 4.0x maximum.
        val maxZoom = (zoomArray.last().toFloat() / 100)

        cameraCallback.onConfigured(this, camera2.CameraConfig(tag, currentPreviewSize, currentPictureSize, previewSizeList, maxZoom))

        // Drops any focus pass still pending, for example from before a picture, so the next
        // openCamera call is not blocked by a stale callback.
        camera.cancelAutoFocus()
        autoFocusCallback = null

        // Focuses once right away, then again each time the detector reports stillness.
        motionDetector?.run {
            openCamera()
            onStill = { openCamera() }
        }
    }

    private fun facingToCameraId(facing: CameraConfig.CameraFacing): Int {
        return if (facing == CameraConfig.CameraFacing.BACK) Camera.CameraInfo.CAMERA_FACING_BACK else Camera.CameraInfo.CAMERA_FACING_FRONT
    }

    /**
     * Runs a single auto-focus pass rather than opening anything. It switches to FOCUS_MODE_AUTO
     * and saves the parameters before calling autoFocus, and the callback restores the earlier
     * mode.
     */
    @Suppress("DEPRECATION")
    override fun openCamera() {
        if (isStatusAllowed(Status.READY) == null) return

        if (autoFocusCallback != null) return

        val params = camera.parameters
        if (!params.supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) return

        val currentFocusMode = params.focusMode
        params.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
        camera.parameters = params

        // Restore the previous focus mode once the one-shot auto focus completes
        val autoFocusCallback = Camera.AutoFocusCallback { _, _ ->
            applyFocusMode(currentFocusMode)
        }

        this.autoFocusCallback = autoFocusCallback
        camera.autoFocus(autoFocusCallback)
    }

    private fun applyFocusMode(focusMode: String) {
        // Clearing the pending marker first lets the next openCamera call proceed.
        autoFocusCallback = null

        updateCameraParameters {
            it.focusMode = focusMode
        }
    }

    @Suppress("DEPRECATION")
    private fun updateCameraParameters(update: (Camera.Parameters) -> Unit) {
        val params = camera.parameters
        update(params)
        camera.parameters = params
    }

    /**
     * Reports the current zoom index on the 0..1 scale, not the maximum; index 15 of 30 gives 0.5.
     */
    override val maxZoom: Float get() {
        return cameraZoomCalc.toNormalized(camera.parameters.zoom.toFloat())
    }

    @Suppress("DEPRECATION")
    override fun handleZoom(normalizedZoom: Float, limit: Float?) {
        if (isStatusAllowed(Status.READY) == null) return

        updateCameraParameters {
            if (it.isZoomSupported) {
                // The index is truncated, so with maxZoom 30 an input of 0.55 gives 16.5, which
                // becomes 16.
                var index = cameraZoomCalc.fromNormalized(normalizedZoom).toInt()

                // Fall back to the highest zoom ratio not above the limit
                if (limit != null && it.zoomRatios[index] / 100f > limit) {
                    // For example, with a limit of 2.0 the last index whose ratio is at most 200
                    // is chosen.
                    index = it.zoomRatios.indexOfLast { it.toFloat() <= limit * 100 }
                }

                it.zoom = index
            }
        }
    }

    override fun setPreviewCallback(callback: CameraController.PreviewCallback) {
        if (isStatusAllowed(Status.READY) == null) return

        // Only one frame request can be pending; further requests are ignored until that frame is
        // delivered.
        if (previewCallback != null) return

        previewCallback = callback
        logTiming("requestFrame")
    }

    @Suppress("DEPRECATION")
    override fun onPreviewFrame(data: ByteArray, camera: Camera?) {
        if (isStatusAllowed(Status.READY) == null) return

        if (previewCallback == null) {
            // Returning the buffer immediately keeps frames flowing while nobody is waiting for
            // one.
            camera?.addCallbackBuffer(data)
            return
        }

        postToCamera {
            logTiming("startCreateByteArray")
            val frameData = ImageUtils.transposeBytes(data, currentPreviewSize.width, currentPreviewSize.height)
            // The buffer goes back only after transposeBytes has copied from it, because the
            // camera may overwrite it afterwards.
            camera?.addCallbackBuffer(data)
            logTiming("createByteArraySuccess")

            postToMain {
                // Height and width are passed swapped because the frame was transposed.
                previewCallback?.onPreviewFrame(frameData, currentPreviewSize.height, currentPreviewSize.width)
                previewCallback = null
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onPictureTaken(data: ByteArray, camera: Camera) {
        if (isStatusAllowed(Status.READY) == null) return

        postToCamera {
            logTiming("startCreateBitmap")
            val transposedBitmap = BitmapFactory.decodeByteArray(data, 0, data.size).let {
                // Back camera images are rotated 90 degrees; front camera images are rotated -90
                // degrees with the extra flag. The result is cropped only when cropRect is
                // non-empty.
                if (strategyConfig === CameraConfig.CameraFacing.BACK) {
                    ImageUtils.rotateBitmap(it, 90f)
                } else {
                    ImageUtils.rotateBitmap(it, -90f, true)
                }
            }.let { rawBitmap ->
                if (cropRect.isEmpty()) return@let rawBitmap
                ImageUtils.cropBitmap(rawBitmap, cropRect)
            }
            logTiming("bitmapCreateSuccess")

            postToMain {
                // Preview restarts before the bitmap is delivered, and the callback is cleared so
                // each request gets one picture.
                startPreview()
                pictureCallback?.onPictureTaken(transposedBitmap)
                pictureCallback = null
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun release() {
        super.release()

        // Releasing an already idle camera is a no-op.
        if (isStatusAllowed(Status.IDLE) != null) return

        // Preview is stopped, and onOpened reported, only when the camera had reached READY.
        val readyState = isStatusAllowed(Status.READY) == true

        if (readyState) {
            camera.stopPreview()
            camera.setOneShotPreviewCallback(null)
        }

        motionDetector?.stop()
        motionDetector = null
        previewCallback = null
        pictureCallback = null
        camera.release()

        status = Status.IDLE

        if (readyState) cameraCallback.onOpened(this)
    }
}
