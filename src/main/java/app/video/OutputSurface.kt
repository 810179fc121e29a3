package app.video

import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.HandlerThread
import android.view.Surface
import app.gl.LayerRenderer
import garsario.rotateSize
import java.util.concurrent.TimeoutException

/**
 * The decoder renders into [surface]; each awaitFrame draws the newest frame with the spec's
 * layers into the current EGL surface (the encoder's input). Build it on the thread whose EGL
 * context is current.
 */
class OutputSurface(request: EditRequest) : LayerRenderer(request.spec.getLayers()) {
    private val lock = Object()
    private var frameAvailable = false
    private val callbackThread = HandlerThread("OutputSurface").apply { start() }

    val surface: Surface

    init {
        init(request.ctx)
        val source = request.sourceInfo
        val target = request.targetInfo
        val frame = source.size.rotateSize(source.rotation)
        forEachRoundLayer {
            it.setRotation(source.rotation)
            it.setRect(request.spec.scale.place(frame, target.size))
        }
        // After setRect: the round geometry is built from the rect when the size is set.
        resize(target.width, target.height)
        getSurfaceTexture().setOnFrameAvailableListener({ onFrameAvailable() }, Handler(callbackThread.looper))
        surface = Surface(getSurfaceTexture())
    }

    private fun onFrameAvailable() {
        synchronized(lock) {
            frameAvailable = true
            lock.notifyAll()
        }
    }

    /**
     * Waits up to timeoutMs for the decoder's next frame, then draws it.
     */
    @Throws(InterruptedException::class, TimeoutException::class)
    fun awaitFrame(timeoutMs: Long) {
        synchronized(lock) {
            val deadline = System.currentTimeMillis() + timeoutMs
            while (!frameAvailable) {
                val left = deadline - System.currentTimeMillis()
                if (left <= 0) throw TimeoutException("no frame in $timeoutMs ms")
                lock.wait(left)
            }
            frameAvailable = false
        }
        drawFrame()
    }

    override fun onRelease() {
        surface.release()
        callbackThread.quitSafely()
    }
}
