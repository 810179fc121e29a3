/*
 * Layer for a regular 2D texture that the subclass creates during init through createTexture; draw
 * binds that id, which is -1 before init.
 */
package app.gl

import android.content.Context
import android.opengl.GLES20

/**
 * 通用纹理图层
 */
abstract class TextureLayer : GlLayer(
    vertexAsset = "shader/base_vertex.glsl",
    fragmentAsset = "shader/base_fragment.glsl"
) {
    private var textureId = -1

    override fun bindTexture() {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
    }

    override fun onInit(context: Context) {
        textureId = createTexture()
    }

    protected abstract fun createTexture(): Int
}
