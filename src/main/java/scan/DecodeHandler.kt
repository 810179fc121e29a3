/*
 * Runs QR decoding on camera preview frames and reports the first decoded text to a
 * DecodeListener. onConfigured stores the controller and creates a single-thread executor, and it
 * must run before any frame arrives. Each frame is decoded on that worker thread, and the outcome
 * goes back as a message to mainHandler, which runs on the thread that built this object. A
 * success goes to the listener. A failure makes the handler register itself again for preview
 * frames, so decoding goes on frame by frame until a result arrives.
 */
package scan

import android.graphics.Rect
import android.os.Handler
import android.os.Message
import app.camera2.TimingLog
import app.qrcode.QrCodec
import app.qrcode2.Result2
import camera2.CameraCallback
import camera2.CameraConfig
import camera2.CameraController
import camera2.CameraException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class DecodeHandler(private val decodeListener: DecodeListener) : CameraCallback, Handler.Callback, CameraController.PreviewCallback {
	/**
	 * Routes decode outcomes from the worker thread back to handleMessage on the looper of the
	 * thread that constructed this handler.
	 */
	private val mainHandler = Handler(this)
	private lateinit var executorService:ExecutorService
	private lateinit var cameraControl:CameraController
	private var lastZoomTime = 0L
	private var cropRect: Rect? = null

	override fun onOpened(camera: CameraController) {
		// Stops queued or running decodes from the earlier executor and drops pending outcome
		// messages, so no stale result reaches the listener after a reopen.
		executorService.shutdownNow()
		mainHandler.removeCallbacksAndMessages(null)
	}

	override fun onConfigured(camera: CameraController,cameraSpec: CameraConfig) {
		cameraControl = camera
		executorService = Executors.newSingleThreadExecutor { newThread(it) }
	}

	private fun newThread(runnable: Runnable): Thread {
		return Thread(runnable, javaClass.simpleName)
	}

	override fun onPreviewFrame(data: ByteArray, width: Int, height: Int) {
		executorService.execute { decodeFrame(data, width, height) }
	}

	private fun decodeFrame(data:ByteArray, width: Int, height:Int) {
		// A fresh message has what set to 0, which equals ERROR, so a result that is neither
		// Success nor Failure is also reported as a failure.
		val msg = mainHandler.obtainMessage()
		TimingLog.logTiming("decodeStart")
		val result = QrCodec.decodeBytes(data, width, height, cropRect)
		if (result is Result2.Success) {
			msg.what = RESULT
			msg.obj = ScanResult(result.text.orEmpty())
		} else if (result is Result2.Failure) {
			// On a recoverable failure, step the zoom up, at most once every 300 ms
			if (result.isRecoverable) {
				val currentTimeMillis = System.currentTimeMillis()
				if (currentTimeMillis - lastZoomTime > 300) {
					// Steps the zoom by 0.2 only while the new value stays within 1.0: a maxZoom
					// of 0.6 gives 0.8, which is applied, but 0.9 gives 1.1, which is skipped.
					val zoom = cameraControl.maxZoom + 0.2f
					if (zoom <= 1.0f) {
						cameraControl.handleZoom(zoom, 4f)
						lastZoomTime = currentTimeMillis
					}
				}
			}
			msg.what = ERROR
		}
		msg.sendToTarget()
	}

	override fun handleMessage(message: Message): Boolean {
		when (message.what) {
			RESULT -> {
				TimingLog.logTiming("decodeSuccess")
				decodeListener.onResult(message.obj as ScanResult)
			}
			ERROR -> {
				TimingLog.logTiming("decodeFail")
				// Asks the controller for another preview frame, so the next onPreviewFrame starts
				// a new decode.
				cameraControl.setPreviewCallback(this)
			}
		}
		return true
	}

	override fun onError(exception: CameraException) {
	}

	companion object{
		private const val ERROR = 0
		private const val RESULT = 1
	}

	fun setCropRect(rect: Rect?) {
		cropRect = rect
	}

}
