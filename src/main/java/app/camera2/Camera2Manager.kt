/*
 * Runs a Camera2 device that shows a live preview on a TextureView and, on request, delivers a
 * single YUV frame or a decoded JPEG bitmap. start picks a camera with the configured facing,
 * chooses sizes, creates two one-image readers and opens the device. deviceStateCallback then
 * builds a session over the preview and both reader surfaces, and sessionStateCallback starts the
 * repeating preview, sets READY and reports the chosen sizes. Most entry points return early
 * unless isStatusAllowed returns non-null for the listed statuses. cropRegion is shared:
 * handleZoom changes it, every preview and still request copies it, and release closes everything
 * and resets to IDLE.
 */
package app.camera2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.params.StreamConfigurationMap
import android.media.ImageReader
import android.util.Size
import android.view.Surface
import android.view.TextureView
import androidx.core.content.ContextCompat
import camera.CameraConfig
import camera2.AbstractCamera
import camera2.CameraCallback
import camera2.CameraController

class Camera2Manager(context: Context, strategy: CameraConfig, textureView: TextureView, callback: CameraCallback)
    : AbstractCamera(context, strategy, textureView, callback, TAG) {
    /**
     * Resolved without synchronization on first use; the `!!` throws a NullPointerException if the
     * service is unavailable.
     */
    private val cameraManager: CameraManager by lazy(LazyThreadSafetyMode.NONE) {
        ContextCompat.getSystemService(context, CameraManager::class.java)!!
    }
    private var captureSession: CameraCaptureSession? = null
    private var cameraDevice: CameraDevice? = null
    /**
     * Zoom factor from cameraZoomCalc, possibly clamped by handleZoom; stays 0 until the first
     * zoom call.
     */
    private var zoomLevel = 0f
    private lateinit var cameraZoomCalc: ZoomCalculator
    private lateinit var cameraOption: CameraOption
    /**
     * Crop in active-array coordinates, reused rather than reallocated; start resets it to the
     * full array, meaning no zoom.
     */
    private val cropRegion: Rect = Rect()

    /**
     * The three size fields are filled only by initSizes, so reading them before a successful
     * start throws.
     */
    private lateinit var yuvImageSize: Size
    private lateinit var jpegImageSize: Size
    private lateinit var supportedPreviewSizes:List<Size>

    /**
     * Each reader is created in setupImageReaders with maxImages 1; release checks isInitialized
     * because start can fail before they exist.
     */
    private lateinit var jpegImageReader: ImageReader
    private lateinit var yuvImageReader: ImageReader

    @SuppressLint("MissingPermission")
    override fun start() {
        super.start()
        // start only proceeds from IDLE.
        isStatusAllowed(Status.IDLE) ?: return
        TimingLog.logTiming("openStart")
        // findCamera can throw IllegalStateException or CameraAccessException; either becomes
        // onError plus an early return, with status left unchanged.
        val option = runCatching {
            CameraOption.findCamera(cameraManager, strategyConfig.toLensFacing())
        }.getOrElse {
            onError("get camera config failed.", it)
            return
        }
        cameraOption = option
        cropRegion.set(option.activeArraySize)
        val maxDigitalZoom = option.maxDigitalZoom
        // Zoom range is 1 up to the camera's reported maximum digital zoom.
        cameraZoomCalc = ZoomCalculator(1f, maxDigitalZoom)

        // initSizes throws when any size list is missing; the error is reported without the cause.
        runCatching {
            initSizes()
        }.getOrElse {
            onError("Could not init size.")
            return
        }
        // Readers must exist before the device opens, because onOpened leads to configureOutputs,
        // which reads their surfaces.
        setupImageReaders()

        try {
            // A null handler delivers device callbacks on the calling thread's Looper.
            cameraManager.openCamera(cameraOption.cameraId, deviceStateCallback, null)
            // PREPARING only means the open was requested; READY is set later in
            // sessionStateCallback.onConfigured.
            status = Status.PREPARING
        } catch (e: CameraAccessException) {
            onError("Camera open failed.", e)
        }
    }

    override fun stop() {
        super.stop()
        // Calls made while IDLE are ignored.
        isStatusAllowed(Status.PREPARING, Status.READY) ?: return
        release()
    }

    override fun openCamera() {
        isStatusAllowed(Status.READY) ?: return

        // Builds a one-off preview-template request that starts auto-focus and AE precapture at
        // the current crop; returns silently when there is no device.
        val captureRequest = cameraDevice?.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)?.apply {
            set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO)
            set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START)
            set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START)
            set(CaptureRequest.SCALER_CROP_REGION, cropRegion)
            addTarget(Surface(textureView.surfaceTexture))
        }?.build() ?: return
        // A single capture rather than a repeating one, with no result listener.
        captureSession?.capture(captureRequest, null, null)
    }

    /**
     * Derived from zoomLevel via cameraZoomCalc.toNormalized; throws if read before start created
     * cameraZoomCalc.
     */
    override val maxZoom: Float
        get() = cameraZoomCalc.toNormalized(zoomLevel)

    override fun setPreviewCallback(callback: CameraController.PreviewCallback) {
        // Only one frame request may be pending at a time
        takePicture {
            // The provider returns the YUV surface only when no request is pending; returning null
            // makes takePicture skip the capture. yuvListener clears previewCallback after
            // delivery, which allows the next request.
            if (previewCallback == null) {
                TimingLog.logTiming("requestFrame")
                previewCallback = callback
                yuvImageReader.surface
            } else {
                null
            }
        }
    }

    override fun handleZoom(zoomValue: Float, maxZoom: Float?) {
        isStatusAllowed(Status.READY) ?: return
        val arraySize = cameraOption.activeArraySize
        // The normalized value is mapped into the zoom range, then capped at maxZoom when one is
        // given.
        zoomLevel = cameraZoomCalc.fromNormalized(zoomValue).let {
            if (maxZoom != null && it > maxZoom) {
                maxZoom
            } else {
                it
            }
        }
        // Digital zoom: shrink the crop region around the center of the sensor array
        val cropWidth = (arraySize.width() / zoomLevel).toInt()
        val cropHeight = (arraySize.height() / zoomLevel).toInt()
        // Example: a 4000x3000 array at zoomLevel 2 gives a 2000x1500 crop with margins 1000 and
        // 750, so an array at 0,0 becomes Rect(1000, 750, 3000, 2250).
        val cropLeft = (arraySize.width() - cropWidth) / 2
        val cropTop = (arraySize.height() - cropHeight) / 2
        // Resetting to the full array before inset keeps successive zooms from compounding.
        cropRegion.set(arraySize)
        cropRegion.inset(cropLeft, cropTop)
        // Without a session only cropRegion changes, and onConfigured's preview request later
        // picks it up; otherwise the new repeating request replaces the old one.
        captureSession?.let {
            createPreviewRequest(it)
        }
    }

    override fun release() {
        super.release()
        // Captured before teardown because status becomes IDLE below; cameraCallback.onOpened
        // fires only if the camera was READY.
        val isReady = isStatusAllowed(Status.READY) == true
        captureSession?.let {
            // Repeating requests are stopped before the session closes.
            it.stopRepeating()
            it.close()
        }
        captureSession = null
        cameraDevice?.close()
        cameraDevice = null
        if (::yuvImageReader.isInitialized) yuvImageReader.close()
        if (::jpegImageReader.isInitialized) jpegImageReader.close()
        // Clearing both callbacks keeps a pending request from being answered after release.
        previewCallback = null
        pictureCallback = null
        status = Status.IDLE
        if (isReady) {
            cameraCallback.onOpened(this)
        }
    }

    /**
     * Continuous-picture auto-focus is set only when the strategy asks for auto-focus;
     * auto-exposure is always on.
     */
    private fun applyCommonSettings(builder: CaptureRequest.Builder) {
        if (strategy.isAutoFocus()) {
            builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)
        }
        builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON)
    }
    private fun StreamConfigurationMap.getOutputSizeList(format: Int): List<Size>? {
        return getOutputSizes(format)?.toList()
    }

    private fun StreamConfigurationMap.getSurfaceTextureSizes(): List<Size>? {
        return getOutputSizes(SurfaceTexture::class.java)?.toList()
    }

    /**
     * Each size list can be null for an unsupported format or class; any null aborts with
     * IllegalStateException.
     */
    private fun initSizes() {
        val map = cameraOption.streamConfigurationMap
        val supportedSize = map.getSurfaceTextureSizes()
        val yuvSizes = map.getOutputSizeList(ImageFormat.YUV_420_888)
        val jpegSizes = map.getOutputSizeList(ImageFormat.JPEG)
        if (supportedSize == null || yuvSizes == null || jpegSizes == null) {
            throw IllegalStateException("Could not init size.")
        }
        // previewSize is both the requested input and the chosen result.
        previewSize = strategy.chooseOptimalSize(supportedSize, previewSize)
        // The YUV and JPEG sizes are both chosen relative to the already chosen preview size.
        yuvImageSize = strategy.choosePreviewSize(yuvSizes, previewSize)
        jpegImageSize = strategy.choosePreviewSize(jpegSizes, previewSize)
        supportedPreviewSizes = supportedSize
    }

    private fun setupImageReaders() {
        yuvImageReader = ImageReader.newInstance(yuvImageSize.width, yuvImageSize.height,
                ImageFormat.YUV_420_888, 1).apply {
            // Image callbacks run on cameraHandler, not on the camera thread.
            setOnImageAvailableListener(yuvListener, cameraHandler)
        }
        jpegImageReader = ImageReader.newInstance(jpegImageSize.width, jpegImageSize.height,
                ImageFormat.JPEG, 1).apply {
            setOnImageAvailableListener(jpegListener, cameraHandler)
        }
    }

    private fun createImageListener(onImage: (ByteArray, Int, Int) -> Unit): ImageReader.OnImageAvailableListener {
        return ImageReader.OnImageAvailableListener {
            onImageAvailable(onImage, it)
        }
    }

    /**
     * Frames are dropped unless READY.
     */
    private fun onImageAvailable(frameCallback: (ByteArray, Int, Int) -> Unit, it: ImageReader) {
        isStatusAllowed(Status.READY) ?: return
        // acquireLatestImage can return null. Only the first plane is copied into a new array
        // sized by the buffer capacity, so the bytes stay valid after the image is closed.
        it.acquireLatestImage()?.let {
            val array = it.planes.firstOrNull()?.buffer?.let {
                ByteArray(it.capacity()).apply { it.get(this) }
            } ?: return
            frameCallback(array, it.width, it.height)
            it.close()
        }
    }

    /**
     * Returns without capturing when not READY, when there is no session, or when the provider
     * yields null; otherwise sends one still-capture request at the current crop.
     */
    private fun takePicture(surfaceProvider: () -> Surface?) {
        isStatusAllowed(Status.READY) ?: return
        val session = captureSession ?: return
        val surface: Surface = surfaceProvider()  ?: return
        try {
            val builder = session.device.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE)
            applyCommonSettings(builder)
            builder.addTarget(surface)
            builder.set(CaptureRequest.SCALER_CROP_REGION, cropRegion)
            session.capture(builder.build(), null, null)
        } catch (e: CameraAccessException) {
            onError("take picture failed")
        }
    }

    /**
     * Each call wraps a new Surface around the texture; a CameraAccessException propagates to the
     * caller.
     */
    private fun createPreviewRequest(session: CameraCaptureSession) {
        val builder = session.device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
        applyCommonSettings(builder)
        builder.set(CaptureRequest.SCALER_CROP_REGION, cropRegion)
        builder.addTarget(Surface(textureView.surfaceTexture))
        session.setRepeatingRequest(builder.build(), null, null)
    }

    private fun configureOutputs(camera: CameraDevice) {
        textureView.surfaceTexture?.apply {
            // The buffer size is set before the Surface is made, so the preview stream uses
            // previewSize.
            setDefaultBufferSize(previewSize.width, previewSize.height)
        }
        // Any later request may target only surfaces configured here, so all three are listed.
        val surfaces = listOf(
                Surface(textureView.surfaceTexture),
                yuvImageReader.surface,
                jpegImageReader.surface
        )
        try {
            TimingLog.logTiming("previewStart")
            camera.createCaptureSession(surfaces, sessionStateCallback, null)
        } catch (e: CameraAccessException) {
            onError("Camera create capture session failed.", e)
        }
    }

    private val deviceStateCallback = object : CameraDevice.StateCallback() {
        override fun onOpened(camera: CameraDevice) {
            TimingLog.logTiming("openFinish")
            // Stored so that openCamera and release can reach the device.
            cameraDevice = camera
            configureOutputs(camera)
        }

        // The device is closed here and an error is reported.
        override fun onDisconnected(camera: CameraDevice) {
            camera.close()
            onError("Camera disconnected.")
        }

        // Closes the device and reports the numeric Camera2 error code.
        override fun onError(camera: CameraDevice, error: Int) {
            camera.close()
            onError("Camera open failed, error=${error}")
        }
    }

    private val jpegListener: ImageReader.OnImageAvailableListener = createImageListener { array, _, _ ->
        TimingLog.logTiming("startCreateBitmap")
        // The JPEG is decoded, then rotated 90 degrees for BACK and -90 degrees otherwise, with
        // the extra flag set to true.
        val bitmap = array.run { BitmapFactory.decodeByteArray(this, 0, this.size) }.let {
            if (strategyConfig == CameraConfig.CameraFacing.BACK) {
                ImageUtils.rotateBitmap(it, 90f)
            } else {
                ImageUtils.rotateBitmap(it, -90f, true)
            }
        }.let {
            // cropRect is applied after rotation, so it is in rotated-image coordinates.
            if (!cropRect.isEmpty) {
                ImageUtils.cropBitmap(it, cropRect)
            } else {
                it
            }
        }
        TimingLog.logTiming("bitmapCreateSuccess")
        // Delivered on the main thread; pictureCallback is then cleared, so each callback fires
        // once.
        postToMain {
            pictureCallback?.onPictureTaken(bitmap)
            pictureCallback = null
        }
    }

    private val yuvListener: ImageReader.OnImageAvailableListener = createImageListener { array, w, h ->
        postToMain {
            // Hands over the first-plane bytes and the image size, then clears the callback so
            // setPreviewCallback can request another frame.
            previewCallback?.onPreviewFrame(array, w, h)
            previewCallback = null
        }
    }

    private val sessionStateCallback = object : CameraCaptureSession.StateCallback() {
        override fun onConfigured(session: CameraCaptureSession) {
            try {
                // The preview starts before captureSession and READY are set, so if it throws,
                // status stays PREPARING and nothing is stored.
                createPreviewRequest(session)
                captureSession = session
                status = Status.READY
                TimingLog.logTiming("previewFinish")
                // Reports the chosen preview size, the JPEG size, all supported preview sizes and
                // the maximum digital zoom.
                cameraCallback.onConfigured(this@Camera2Manager, camera2.CameraConfig(
                        tag = tag,
                        previewSize = previewSize,
                        pictureSize = jpegImageSize,
                        supportedPreviewSizes = supportedPreviewSizes,
                        maxZoomRadio = cameraOption.maxDigitalZoom
                ))
            } catch (e: CameraAccessException) {
                onError("Preview request failed.", e)
            }
        }

        override fun onConfigureFailed(cameraCaptureSession: CameraCaptureSession) {
            onError("Capture session configure failed")
        }
    }

    /**
     * Every facing other than BACK maps to the front lens.
     */
    private fun CameraConfig.CameraFacing.toLensFacing(): Int {
        return when (this) {
            CameraConfig.CameraFacing.BACK -> CameraCharacteristics.LENS_FACING_BACK
            else -> CameraCharacteristics.LENS_FACING_FRONT
        }
    }

    /**
     * Holds the camera characteristics needed here; the private constructor means only findCamera
     * creates instances.
     */
    private class CameraOption private constructor(
            val cameraId: String,
            private val streamMap: StreamConfigurationMap,
            private val activeArray: Rect,
            private val maxZoom: Float
    ) {
        val streamConfigurationMap: StreamConfigurationMap get() = streamMap
        val activeArraySize: Rect get() = activeArray
        val maxDigitalZoom: Float get() = maxZoom
        companion object CameraFinder {
            // Returns the first camera with the requested lens facing that reports all needed characteristics
            @Throws(IllegalStateException::class, CameraAccessException::class)
            fun findCamera(cameraManager: CameraManager, facing: Int): CameraOption {
                // The sequence is lazy, so characteristics are read only until the first matching
                // camera.
                return cameraManager.cameraIdList.asSequence().mapNotNull { id ->
                    val characteristics = cameraManager.getCameraCharacteristics(id)
                    val isFacingMatching = characteristics.get(CameraCharacteristics.LENS_FACING)?.let {
                        it == facing
                    } ?: false
                    if (isFacingMatching) {
                        // A camera with the right facing but lacking any of these three keys is
                        // skipped.
                        val map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP) ?: return@mapNotNull null
                        val array = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE) ?: return@mapNotNull null
                        val maxZoom = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM) ?: return@mapNotNull null
                        CameraOption(cameraId = id,
                                streamMap = map,
                                activeArray = array,
                                maxZoom = maxZoom)
                    } else {
                        null
                    }
                }.firstOrNull()?: throw IllegalStateException("Not found valid camera.")
            }
        }
    }
    companion object {
        private const val TAG = "Camera2"
    }
}
