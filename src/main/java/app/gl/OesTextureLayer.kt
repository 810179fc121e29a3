/*
 * Layer that samples an external OES texture whose id is supplied from outside; until setTextureId
 * is called, it binds id -1.
 */
package app.gl

import android.opengl.GLES11Ext
import android.opengl.GLES20

/**
 * OES 纹理图层
 *
 */
open class OesTextureLayer : GlLayer(
    vertexAsset = "shader/oes_base_vertex.glsl",
    fragmentAsset = "shader/oes_base_fragment.glsl",
) {
    private var textureId = -1

    override fun bindTexture() {
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
    }

    fun setTextureId(textureId: Int) {
        this.textureId = textureId
    }
}
