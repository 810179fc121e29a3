/*
 * Layer whose 2D texture is created once from the given bitmap, uploaded at level 0 during init.
 */
package app.gl

import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLUtils

/**
 * 位图图层
 */
open class BitmapLayer(private val bitmap: Bitmap) : TextureLayer() {
    override fun createTexture(): Int {
        return GlUtil.createTexture2D {
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
        }
    }
}
