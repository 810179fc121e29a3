/*
 * Draws the on-screen camera preview through the shared layer renderer, mapping each GLSurfaceView
 * callback onto init, resize or drawFrame, all of which run on the view's GL thread.
 */
package app.camera

import android.content.Context
import android.opengl.GLSurfaceView
import app.gl.GlLayer
import app.gl.LayerRenderer
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import garsario.fitInside
import garsario.rotateSize

class PreviewRenderer(
    private val context: Context,
    layers: List<GlLayer>,
) : GLSurfaceView.Renderer, LayerRenderer(layers) {
    /**
     * Sets mirroring from the camera facing and the rotation on every round layer, then crops each
     * layer to its output size fitted inside the rotated preview size.
     */
    fun updateState(state: CameraSource.State) {
        forEachRoundLayer { round ->
            round.setReverse(false, state.isFront)
            round.setRotation(state.rotation)
            val cropSize = state.previewSize.rotateSize(state.rotation)
            round.applyCrop(round.getOutputSize().fitInside(cropSize))
        }
    }

    fun pause() = skipNextFrame()
    override fun onDrawFrame(gl: GL10?) = drawFrame()
    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) = resize(width, height)
    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) = init(context)
}
