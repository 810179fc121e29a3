/*
 * Shows a camera preview on textureView and passes each preview frame, with a crop rectangle in
 * frame coordinates, to cameraCallbacks. onViewCreated picks the Camera2 or Camera1 manager.
 * Preview starts in onResume, or later in onSurfaceTextureAvailable if the surface does not exist
 * yet. It stops in onPause, and the camera is released in onDestroy. Camera errors and scan
 * results are forwarded to resultListener, and an inactivity timer finishes the host activity.
 */
package com.weltatix.jike.scan

import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.weltatix.jike.camera.Camera1Manager
import com.weltatix.jike.camera.Camera2Manager
import com.weltatix.jike.camera.settings.CameraSettings
import com.weltatix.jike.camera.core.Camera
import com.weltatix.jike.camera.core.CameraCompat
import com.weltatix.jike.camera.core.CameraException
import com.weltatix.jike.camera.core.CameraManager
import com.weltatix.jike.camera.core.CameraSpec
import com.weltatix.jike.camera.core.CameraStateListener
import com.weltatix.jike.core.util.ViewHelper
import com.weltatix.jike.scan.utils.InactivityTimer
import com.weltatix.jike.scan.utils.ScanUtils
import com.weltatix.jike.zxing.R
import kotlinx.android.synthetic.main.scan_fragment_scan.*

class ScanFragment : Fragment(),
        TextureView.SurfaceTextureListener,
        ScanResultListener,
        CameraStateListener,
        Camera.Callback {

    // Receives every camera event and preview frame that this fragment forwards.
    private val cameraCallbacks = CameraCallbacks(this)
    // Stays empty until the first preview frame; onPreviewFrame treats isEmpty as the cue to
    // compute it.
    private val frameRect = Rect()
    private lateinit var rootView: View
    private lateinit var cameraManager: CameraManager
    private lateinit var inactivityTimer: InactivityTimer
    // While null, scan results and camera errors reach no listener.
    private var resultListener: BaseFragment? = null

    override fun onSurfaceTextureSizeChanged(
            surface: SurfaceTexture,
            width: Int,
            height: Int
    ) {
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    // Returning true lets TextureView release the SurfaceTexture itself.
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        return true
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // The listener is removed right after starting, so any later availability callback cannot
        // start the preview again; onResume reattaches it when needed.
        cameraManager.startPreview()
        textureView.surfaceTextureListener = null
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.scan_fragment_scan, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraManager.release()
    }

    override fun onPause() {
        super.onPause()
        // Without a surface the preview never started, so only the pending listener is dropped;
        // otherwise a surface arriving while paused would start the preview.
        if (textureView.surfaceTexture != null) {
            cameraManager.stopPreview()
        } else {
            textureView.surfaceTextureListener = null
        }
        scanView.stopScanning()
    }

    override fun onResume() {
        super.onResume()
        // With no surface yet, starting waits for onSurfaceTextureAvailable.
        if (textureView.surfaceTexture != null) {
            cameraManager.startPreview()
        } else {
            textureView.surfaceTextureListener = this
        }
        scanView.startScanning()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated runs before onResume, so cameraManager is set before the preview callbacks
        // use it.
        CameraSettings().also {
            cameraManager = if (ScanUtils.isCamera2Enabled) {
                Camera2Manager(requireContext(), it, textureView, this)
            } else {
                Camera1Manager(requireContext(), it, textureView, this)
            }
        }

        // Registered as a lifecycle observer; on expiry it finishes the host activity.
        inactivityTimer = InactivityTimer(requireContext()) {
            requireActivity().finish()
        }
        lifecycle.addObserver(inactivityTimer)
        rootView = view
    }

    fun setResultListener(handler: BaseFragment?) {
        resultListener = handler
    }

    override fun onScanResult(result: PageAdapter) {
        // The timer is cancelled first so the activity is not finished while the result is
        // handled.
        inactivityTimer.cancel()
        ViewHelper.hideKeyboard(rootView)
        resultListener?.handleResult(result.text)
    }

    override fun onPreviewFrame(data: ByteArray, width: Int, height: Int) {
        // Frame dimensions are first known here, so the rect is computed and sent before the first
        // frame.
        if (frameRect.isEmpty) {
            updateFrameRect(width, height)
            cameraCallbacks.onFrameRect(frameRect)
        }

        cameraCallbacks.onPreviewFrame(data, width, height)
    }

    // Maps the scan crop rect from view coordinates into preview frame coordinates.
    private fun updateFrameRect(width: Int, height: Int) {
        val cropRect = scanView.cropRect
        if (CameraCompat.isLegacy) {
            // Legacy devices use the whole frame.
            frameRect.set(0, 0, width, height)
        } else {
            // Example: texture at x=0, y=100, size 1080x1440, frame 480x640, crop
            // (140,400,940,1200) gives (62,133,417,488); toInt truncates.
            val offsetX = textureView.x
            val offsetY = textureView.y
            val textureWidth = textureView.width.toFloat()
            val textureHeight = textureView.height.toFloat()
            frameRect.set(
                    ((cropRect.left - offsetX) * width / textureWidth).toInt(),
                    ((cropRect.top - offsetY) * height / textureHeight).toInt(),
                    ((cropRect.right - offsetX) * width / textureWidth).toInt(),
                    ((cropRect.bottom - offsetY) * height / textureHeight).toInt()
            )
        }
    }

    override fun onCameraError(exception: CameraException) {
        // Errors reach both the callbacks and resultListener.
        cameraCallbacks.onCameraError(exception)
        resultListener?.handleError(exception)
    }

    override fun onCameraOpened(camera: Camera) {
        cameraCallbacks.onCameraOpened(camera)
    }

    override fun onCameraConfigured(camera: Camera, cameraSpec: CameraSpec) {
        cameraCallbacks.onCameraConfigured(camera, cameraSpec)
        // This fragment is registered as the camera's callback only once the camera is configured.
        camera.addListener(this)
        if (ScanUtils.isDebugMode) {
            tvDebugInfo.visibility = View.VISIBLE
            tvDebugInfo.text = cameraSpec.toString()
        }
        // Matches the view's aspect ratio to the configured preview size.
        textureView.setAspectRatio(cameraSpec.aspectRatio)
    }
}
