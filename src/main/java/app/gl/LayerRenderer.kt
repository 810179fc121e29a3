/*
 * Owns an external OES texture and the SurfaceTexture that wraps it, and draws every layer in list
 * order on each frame.
 */
package app.gl

import android.content.Context
import android.graphics.SurfaceTexture
import android.opengl.GLES20
import app.video.capture.CaptureLog

/**
 * OpenGL 图层渲染器
 *
 * openGL 渲染时使用
 */
abstract class LayerRenderer(private val layers: List<GlLayer>) {
    private lateinit var surfaceTexture: SurfaceTexture
    private var textureId = 0

    // 跳过下一帧的输出
    private var skipFrame = false

    protected fun forEachRoundLayer(action: (RoundLayer) -> Unit) {
        layers.forEach {
            if (it is RoundLayer) {
                action(it)
            }
        }
    }

    /**
     * Order matters: the texture must exist before the SurfaceTexture wraps it, and only the
     * RoundLayer entries receive its id.
     */
    fun init(context: Context) {
        textureId = createTextureId()
        surfaceTexture = SurfaceTexture(textureId)
        layers.forEach { it.init(context) }
        forEachRoundLayer {
            it.setTextureId(getTextureId())
        }
    }

    protected open fun createTextureId() = GlUtil.createOesTexture()

    fun drawFrame() {
        // The frame is taken even when skipped, so a skipped frame is consumed rather than shown
        // later; the flag clears after one skip.
        surfaceTexture.updateTexImage()

        if (skipFrame) {
            skipFrame = false
            CaptureLog.d("${this::class.simpleName} skip frame .." )
            return
        }

        // Clears to fully transparent black before the layers draw over it in order.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)


        layers.forEach { it.draw() }
        onAfterDraw()
    }


    protected open fun onAfterDraw() {

    }

    fun getTextureId(): Int = textureId

    fun getSurfaceTexture(): SurfaceTexture = surfaceTexture

    fun release() {
        surfaceTexture.release()
        onRelease()
    }

    fun resize(width: Int, height: Int) {
        layers.forEach { it.setSize(width, height) }
    }

    fun skipNextFrame() {
        skipFrame = true
    }

    protected open fun onRelease() {}
}
