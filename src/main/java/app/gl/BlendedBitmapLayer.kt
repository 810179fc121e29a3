/*
 * Draws the bitmap with alpha blending and with depth testing off, so transparent pixels show what
 * lies beneath; only blending is switched back off afterwards.
 */
package app.gl

import android.graphics.Bitmap
import android.opengl.GLES20

/**
 * 有透明部分的位图图层
 */
class BlendedBitmapLayer(bitmap: Bitmap) : BitmapLayer(bitmap) {
    override fun drawVertices() {
        GLES20.glDisable(GLES20.GL_DEPTH_TEST)
        GLES20.glEnable(GLES20.GL_BLEND)
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)
        super.drawVertices()
        GLES20.glDisable(GLES20.GL_BLEND)
    }
}
