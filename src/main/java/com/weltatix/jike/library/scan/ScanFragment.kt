/*
 * Hosts a camera preview on the layout's texture view and feeds each preview frame to a
 * DecodeHandler, cropped to the area inside the scan mask, then reports decoded text or camera
 * errors to the registered ScanCallback. onViewCreated builds the camera (Camera2Manager in debug
 * mode, Camera1Controller otherwise) and the inactivity timer. onResume starts the camera at once
 * if the surface texture already exists, or else waits for onSurfaceTextureAvailable. Camera
 * callbacks go to the handler first, and the crop rectangle is computed from the first frame's
 * size. Each decoded result restarts the inactivity timer, whose expiry finishes the hosting
 * activity.
 */
package com.weltatix.jike.library.scan

import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.view.TextureView
import android.view.View
import androidx.fragment.app.Fragment
import camera.DefaultCameraConfig
import camera2.AbstractCamera
import camera2.CameraCallback
import camera2.CameraConfig
import camera2.CameraController
import camera2.CameraException
import camera2.DeviceInfo
import app.camera2.Camera1Controller
import app.camera2.Camera2Manager
import com.weltatix.jike.library.scan.utils.InactivityTimer
import com.weltatix.jike.library.utils.FragmentViewBindingDelegate
import com.weltatix.jike.zxing.R
import com.weltatix.jike.zxing.databinding.ScanFragmentScanBinding
import config.PreviewConfig
import scan.DecodeHandler
import scan.DecodeListener
import scan.ScanCallback
import scan.ScanResult
import app.util.VibrationHelper

class ScanFragment : Fragment(R.layout.scan_fragment_scan), TextureView.SurfaceTextureListener, DecodeListener, CameraCallback, CameraController.PreviewCallback {
    /**
     * Receives decoded text and camera errors; while it is null, results and errors are not passed
     * on.
     */
    private var resultListener: ScanCallback? = null

    fun setResultListener(listener: ScanCallback?) {
        resultListener = listener
    }

    private val binding by FragmentViewBindingDelegate(ScanFragmentScanBinding::class.java)
    /**
     * Assigned in onViewCreated, which runs before onResume, onPause and onDestroy read it.
     */
    private lateinit var cameraManager: AbstractCamera

    private lateinit var inactivityTimer: InactivityTimer
    private val processor = DecodeHandler(this)
    private lateinit var rootView: View
    /**
     * Crop area in preview-frame pixels; it stays empty until the first frame arrives and is not
     * recomputed after that.
     */
    private val framingRect = Rect()

    override fun onOpened(camera: CameraController) {
        processor.onOpened(camera)
    }

    override fun onConfigured(camera: CameraController, cameraSpec: CameraConfig) {
        processor.onConfigured(camera, cameraSpec)
        // Frames only reach onPreviewFrame after this point, so the frame-size-dependent crop is
        // worked out there.
        camera.setPreviewCallback(this)

        if (PreviewConfig.isZxingDebugInfoEnabled()) {
            binding.tvDebugInfo.visibility = View.VISIBLE
            binding.tvDebugInfo.text = cameraSpec.toString()
        }

        // Lets the texture view resize itself to the preview's aspect ratio, which the
        // view-to-frame scaling in updateFramingRect relies on.
        binding.textureView.setAspectRatio(cameraSpec.previewSize)
    }

    override fun onError(exception: CameraException) {
        processor.onError(exception)
        resultListener?.onError(exception)
    }

    override fun onPreviewFrame(data: ByteArray, width: Int, height: Int) {
        // retrieve the frame size for the first time
        if (framingRect.isEmpty) {
            updateFramingRect(width, height)
            processor.setCropRect(framingRect)
        }

        processor.onPreviewFrame(data, width, height)
    }

    /**
     * Convert from the coordinates of TextureView to those of the actual preview frame
     */
    private fun updateFramingRect(frameWidth: Int, frameHeight: Int) {
        // Worked example: a mask left edge of 300, texture view at x 0 and 1080 wide, and a frame
        // 1280 wide give left = 300 * 1280 / 1080 = 355; each edge is scaled the same way along
        // its own axis.
        val maskViewRect = binding.scanMaskView.cropRect
        // On the device flagged by DeviceInfo, the mask is ignored and the full frame is decoded.
        if (DeviceInfo.isNexus5X) {
            // On Nexus 5X the whole frame is used as the framing rect.
            framingRect.set(0, 0, frameWidth, frameHeight)
            return
        }

        // Subtracting the texture view's position makes the mask rectangle relative to the texture
        // view before it is scaled to frame pixels.
        val dx = binding.textureView.x
        val dy = binding.textureView.y

        val textureViewWidth = binding.textureView.width
        val textureViewHeight = binding.textureView.height

        with(framingRect) {
            left = ((maskViewRect.left - dx) * frameWidth / textureViewWidth).toInt()
            top = ((maskViewRect.top - dy) * frameHeight / textureViewHeight).toInt()
            right = ((maskViewRect.right - dx) * frameWidth / textureViewWidth).toInt()
            bottom = ((maskViewRect.bottom - dy) * frameHeight / textureViewHeight).toInt()
        }
    }

    override fun onResult(result: ScanResult) {
        // Pushes the activity-finishing timeout back by a full delay after each successful scan.
        inactivityTimer.restartTimer()
        VibrationHelper.hapticTap(rootView)
        resultListener?.onText(result.text)
    }

    override fun onPause() {
        super.onPause()
        // Without a surface, the camera was never started, so only the pending surface listener is
        // dropped.
        if (binding.textureView.surfaceTexture != null) {
            cameraManager.stop()
        } else {
            binding.textureView.surfaceTextureListener = null
        }
        binding.scanMaskView.stopScanAnimation()
    }

    override fun onResume() {
        super.onResume()
        // When the surface already exists, for example when returning from a pause, the camera
        // restarts directly; otherwise the start is deferred to onSurfaceTextureAvailable.
        if (binding.textureView.surfaceTexture != null) {
            cameraManager.start()
        } else {
            binding.textureView.surfaceTextureListener = this
        }
        binding.scanMaskView.startScanAnimation()
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraManager.destroy()
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        cameraManager.start()
        // Detached after the first start so that later surface events do not start the camera
        // again; onResume re-registers it only while the surface is missing.
        binding.textureView.surfaceTextureListener = null
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        // empty
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        // empty
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val cameraConfig = DefaultCameraConfig()

        // create Camera
        cameraManager = if (PreviewConfig.isDebugMode()) {
            Camera2Manager(requireContext(), cameraConfig, binding.textureView, this)
        } else {
            Camera1Controller(requireContext(), cameraConfig, binding.textureView, this)
        }

        // The timer observes the fragment lifecycle, so it arms on resume and disarms on pause
        // without explicit calls here.
        inactivityTimer = InactivityTimer(requireContext()) { requireActivity().finish() }
        lifecycle.addObserver(inactivityTimer)
        rootView = view
    }
}
