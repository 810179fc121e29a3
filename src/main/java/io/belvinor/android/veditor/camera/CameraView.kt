/*
 * A GLSurfaceView that draws camera preview through PreviewRenderer, records video through
 * Capturer and saves single frames as JPEG. Rendering is on demand: each camera frame calls
 * onFrameAvailable, which requests a render, and onDrawFrame then draws the preview, feeds the
 * encoder the frame timestamp and drains pendingEvents. The camera is opened from onSurfaceChanged
 * on the GL thread, or from onActive on resume once a surface exists, and is closed on pause or
 * surface loss. Recording, camera switching and capture run on the GL thread, and their results
 * reach Callback on the main thread through eventCallback.
 */
package io.belvinor.android.veditor.camera

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.opengl.EGL14
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.SurfaceHolder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.camera.CameraSource
import app.camera.Capturer
import app.camera.PreviewRenderer
import app.camera.RotationLayer
import app.camera.VideoCaptureConfig
import app.gl.GlLayer
import app.video.capture.CaptureLog
import app.video.MuxerFactory
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.Queue
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

@SuppressLint("ViewConstructor")
class CameraView(context: Context, val camera: CameraSource, layers: List<GlLayer>) :
    GLSurfaceView(context),
    LifecycleObserver,
    GLSurfaceView.Renderer,
    SurfaceTexture.OnFrameAvailableListener {

    private val renderer = PreviewRenderer(context, layers)
    /**
     * Assigned and cleared only inside GL-thread tasks; non-null while a recording is running.
     */
    private var encoder: Capturer? = null

    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * A concurrent queue because takePicture may offer from any thread while onDrawFrame polls on
     * the GL thread; queued tasks run only when a frame is drawn.
     */
    private val pendingEvents: Queue<Runnable> = ConcurrentLinkedQueue<Runnable>()
    private var active = false
    /**
     * Set on the GL thread in onSurfaceCreated and read in onActive, so a resume before the
     * surface exists leaves opening to onSurfaceChanged.
     */
    private var surfaceReady = false

    var callback: Callback? = null
    private var facing = CameraSource.Facing.BACK

    /**
     * Re-posts each event to the main looper so Callback implementations run on the main thread,
     * not on the GL or encoder thread.
     */
    private val eventCallback = object : Callback {
        override fun onError(error: Throwable) {
            mainHandler.post { callback?.onError(error) }
        }

        override fun onSaved(file: File) {
            mainHandler.post { callback?.onSaved(file) }
        }

        override fun onFailure(error: Throwable) {
            mainHandler.post { callback?.onFailure(error) }
        }

        override fun onFileReady(file: File) {
            mainHandler.post {
                callback?.onFileReady(file)
            }
        }
    }

    init {
        setEGLContextClientVersion(2)
        setRenderer(this)
        // Draws only when requestRender is called, which here happens for each new camera frame.
        renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
    }

    private fun closeCamera() {
        camera.close()
    }

    /**
     * Clearing surfaceReady keeps onActive from reopening the camera until a new surface is
     * created.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        super.surfaceDestroyed(holder)
        camera.close()
        renderer.release()
        surfaceReady = false
    }

    private fun flipFacing(facing: CameraSource.Facing): CameraSource.Facing {
        return when (facing) {
            CameraSource.Facing.FRONT -> CameraSource.Facing.BACK
            CameraSource.Facing.BACK -> CameraSource.Facing.FRONT
        }
    }

    /**
     * Closes first so repeated calls from surface changes, resume and switching restart preview;
     * the frame listener and renderer state are refreshed for the new session.
     */
    private fun openCamera() {
        camera.close()
        camera.startPreview(facing, renderer.getSurfaceTexture())
        renderer.getSurfaceTexture().setOnFrameAvailableListener(this)
        renderer.updateState(camera.getState())
        CaptureLog.d("camera preview size => ${camera.getState()}")
    }

    fun observeLifecycle(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onActive() {
        CaptureLog.d("onActive")
        active = true
        // Resumes the GL thread; the camera is opened here only if the surface already exists.
        onResume()
        if (surfaceReady) {
            openCamera()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onInactive() {
        CaptureLog.d("onInactive")
        active = false
        onPause()
        closeCamera()
    }

    override fun onDrawFrame(gl: GL10?) {
        renderer.onDrawFrame(gl) // GL thread
        // The encoder receives the SurfaceTexture timestamp of the frame just drawn.
        encoder?.renderFrame(renderer.getSurfaceTexture().timestamp)
        // Drains every pending task after the draw, so capture reads the frame that was just
        // rendered.
        while (true) {
            val event = pendingEvents.poll() ?: break
            event.run()
        }
    }

    override fun onFrameAvailable(surfaceTexture: SurfaceTexture?) {
        requestRender()
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        renderer.onSurfaceChanged(gl, width, height)
        openCamera() // GL thread
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        renderer.onSurfaceCreated(gl, config)
        surfaceReady = true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            CaptureLog.d("trigger camera focus")
            camera.open()
        }
        return super.onTouchEvent(event)
    }

    fun startRecording(file: File, config: VideoCaptureConfig) {
        queueEvent {
            val context = context
            // eglGetCurrentContext only returns this view's context on the GL thread, which is why
            // the encoder is built inside queueEvent; the context is passed with the renderer's
            // texture id.
            val eglContext = EGL14.eglGetCurrentContext()
            val factory = MuxerFactory.FileMuxerFactory(file)
            val textureId = renderer.getTextureId()
            val layer = RotationLayer(textureId)
            encoder = Capturer(
                context,
                eglContext,
                factory,
                layer,
                config
            )
            // The encoder gets the current camera state before it starts.
            encoder?.updateCameraState(camera.getState())
            encoder?.start(object : Capturer.Callback {
                override fun onError(error: Capturer.CaptureException) {
                    eventCallback.onError(error)
                }

                // Recording results map to onFileReady and onError, not to the onSaved and
                // onFailure used for pictures.
                override fun onSuccess() {
                    eventCallback.onFileReady(file)
                }
            })
        }
    }

    fun stopRecording() {
        queueEvent {
            // Clearing the field stops onDrawFrame from sending further frames to the stopped
            // encoder.
            encoder?.stop()
            encoder = null
        }
    }

    fun switchCamera() {
        queueEvent {
            facing = flipFacing(facing)
            // Renderer and encoder rendering pause before the camera restarts with the other
            // facing, then the encoder gets the new camera state.
            renderer.pause()
            encoder?.pauseRendering()
            openCamera()
            encoder?.updateCameraState(camera.getState())
        }
    }

    fun takePicture(file: File) {
        // Uses pendingEvents rather than queueEvent so the capture runs straight after a draw; any
        // exception is reported through onFailure.
        pendingEvents.offer(Runnable {
            try {
                captureToFile(file) // GL thread
                eventCallback.onSaved(file)
            } catch (e: Throwable) {
                eventCallback.onFailure(e)
            }
        })
    }

    private fun captureToFile(file: File) {
        // Four bytes per RGBA pixel, so a 1080 by 1920 view needs 8,294,400 bytes.
        val pixelBuffer: ByteBuffer = ByteBuffer.allocateDirect(width * height * 4)
        pixelBuffer.position(0)
        val startTime = System.nanoTime()
        GLES20.glReadPixels(
            0,
            0,
            width,
            height,
            GLES20.GL_RGBA,
            GLES20.GL_UNSIGNED_BYTE,
            pixelBuffer
        )
        val endTime = System.nanoTime()
        // Nanoseconds to milliseconds, for example 2,500,000 ns gives 2.5 ms.
        val elapsed = (endTime - startTime) / 1000000.0f
        CaptureLog.d("read pixels spent $elapsed ms")
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // ARGB_8888 bitmaps keep their bytes in RGBA order, matching what glReadPixels wrote.
        bitmap.copyPixelsFromBuffer(pixelBuffer)
        // GL rows start at the bottom, so flip vertically
        val matrix = Matrix()
        // Scaling y by -1 mirrors the rows, and createBitmap applies the matrix to produce a new
        // bitmap.
        matrix.postScale(1f, -1f)
        val copy = Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            matrix,
            true
        )
        // The unflipped bitmap is no longer needed once the flipped copy exists.
        bitmap.recycle()
        file.outputStream().buffered().use {
            // JPEG at quality 90; the stream is closed by use even if compression throws.
            copy.compress(Bitmap.CompressFormat.JPEG, 90, it)
            it.flush()
        }
        copy.recycle()
        CaptureLog.d("save bitmap => $file")
    }

    /**
     * onSaved and onFailure report picture capture; onFileReady and onError report recording.
     */
    interface Callback {
        fun onSaved(file: File)
        fun onFailure(error: Throwable)
        fun onError(error: Throwable)
        fun onFileReady(file: File)
    }
}
