/*
 * Base for a layer that draws one textured quad with its own shader program, built from two asset
 * files in init. The placement, mirroring and rotation setters rebuild a model matrix through
 * updateMatrices, while applyCrop rebuilds a separate texture matrix. Each draw uploads both
 * matrices, lets the subclass bind its texture and then draws the vertices. init needs a current
 * GL context before draw, and the size starts at 0x0, so nothing shows until setSize is called.
 */
package app.gl

import android.content.Context
import android.graphics.RectF
import android.opengl.GLES20
import android.util.Size
import java.nio.FloatBuffer
import garsario.flip
import garsario.rotateRect
import garsario.setIdentity
import garsario.toFloatBuffer
import garsario.transformVertex
import garsario.readAssetText
import garsario.transformTexture

/**
 * OpenGL 图层
 */
abstract class GlLayer(private val vertexAsset: String, private val fragmentAsset: String) {
    companion object {
        /**
         * Corners in triangle-strip order: top-left, bottom-left, top-right, bottom-right, which
         * covers all of clip space as two triangles.
         */
        private val VERTEX_COORDS = floatArrayOf(
            -1.0f, 1.0f,
            -1.0f, -1.0f,
            1.0f, 1.0f,
            1.0f, -1.0f
        )

        /**
         * Texture corner for each vertex above, in the same order, so the top-left vertex samples
         * texture coordinate (0,0).
         */
        private val TEXTURE_COORDS = floatArrayOf(
            0.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 0.0f,
            1.0f, 1.0f
        )
    }

    private var program = 0

    private var aPositionLoc = 0
    private var aTexPositionLoc = 0
    private var uMvpMatrixLoc = 0
    private var uStMatrixLoc = 0
    private var sTextureLoc = 0

    // 图层容器旋转度
    private var rotation = 0

    // Fixed extra rotation of the layer, added to the camera rotation when placing the vertices.
    private var rotationOffset = 0

    // 图层水平翻转
    private var flipHorizontal = false

    // 图层垂直翻转
    private var flipVertical = false

    // 视频采集、渲染时的宽高
    private var size = Size(0, 0)

    // 模型矩阵
    private val mvpMatrix =  FloatArray(16).setIdentity()

    // 纹理矩阵
    private val stMatrix =  FloatArray(16).setIdentity()

    // 图层在容器中显示的位置和大小，上下左右分别对应 0f~1f 之间的数值
    private val rect = RectF(0f, 0f, 1f, 1f)

    private val vertexBuffer = VERTEX_COORDS.toFloatBuffer()
    private val texBuffer = TEXTURE_COORDS.toFloatBuffer()

    protected abstract fun bindTexture()

    /**
     * Rebuilds the model matrix from scratch in this order: reset to identity, run the subclass
     * hook, then flip and placement with the summed rotation. For example, a rotation of 90 plus
     * an offset of 180 passes 270.
     */
    private fun updateMatrices() {
        val matrix = mvpMatrix.setIdentity()
        onUpdateMatrix(matrix)

        matrix.flip(flipVertical, flipHorizontal).transformVertex(
            position = rect,
            rotateDegree = (rotation + rotationOffset).toFloat()
        )
    }

    /**
     * The shaders must declare these attribute and uniform names, and a missing one yields
     * location -1. onInit runs after the locations are set, and onUpdateMatrix then receives the
     * current matrix without flip or rect placement.
     */
    fun init(context: Context) {
        program = GlUtil.createProgram(
            vertexShaderCode = context.readAssetText(vertexAsset),
            fragmentShaderCode = context.readAssetText(fragmentAsset)
        )

        aPositionLoc = GLES20.glGetAttribLocation(program, "aPosition")
        aTexPositionLoc = GLES20.glGetAttribLocation(program, "aTexturePosition")

        uMvpMatrixLoc = GLES20.glGetUniformLocation(program, "uMVPMatrix")
        uStMatrixLoc = GLES20.glGetUniformLocation(program, "uSTMatrix")
        sTextureLoc = GLES20.glGetUniformLocation(program, "sTexture")

        onInit(context)
        onUpdateMatrix(mvpMatrix)
    }

    /**
     * Unit 0 is made active before bindTexture, so the subclass's texture is bound there, matching
     * the sampler value of 0 set below. The viewport always covers the full size, and rect
     * placement is left to the matrix.
     */
    fun draw() {
        GLES20.glUseProgram(program)
        GLES20.glUniformMatrix4fv(uMvpMatrixLoc, 1, false, mvpMatrix, 0)
        GLES20.glUniformMatrix4fv(uStMatrixLoc, 1, false, stMatrix, 0)

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        bindTexture()

        GLES20.glUniform1i(sTextureLoc, 0)
        GLES20.glViewport(0, 0, size.width, size.height)
        drawVertices()
    }

    protected fun getPositionHandle(): Int = aPositionLoc

    protected fun getTexPositionHandle(): Int = aTexPositionLoc

    /**
     * Scales the full size by the rect fractions and truncates. For example, 1280x720 with a rect
     * 0.5 wide and 0.5 high gives 640x360.
     */
    fun getOutputSize(): Size {
        val width = size.width * rect.width()
        val height = size.height * rect.height()
        return Size(width.toInt(), height.toInt())
    }

    protected open fun drawVertices() {
        GLES20.glEnableVertexAttribArray(aPositionLoc)
        GLES20.glVertexAttribPointer(aPositionLoc, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer)

        GLES20.glEnableVertexAttribArray(aTexPositionLoc)
        GLES20.glVertexAttribPointer(aTexPositionLoc, 2, GLES20.GL_FLOAT, false, 0, texBuffer)

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)

        GLES20.glDisableVertexAttribArray(aPositionLoc)
        GLES20.glDisableVertexAttribArray(aTexPositionLoc)
    }

    fun setRect(position: RectF) {
        rect.set(position)
        updateMatrices()
    }

    /**
     * 图层水平或垂直镜像翻转
     *
     * @param flipHorizontal  是否水平翻转
     * @param flipVertical 是否垂直翻转
     */
    fun setReverse(flipHorizontal: Boolean = false, flipVertical: Boolean = false) {
        this.flipHorizontal = flipHorizontal
        this.flipVertical = flipVertical
        updateMatrices()
    }

    /**
     * 图层旋转角度
     * @param rotation 角度
     */
    fun setRotation(rotation: Int) {
        this.rotation = rotation
        updateMatrices()
    }

    fun setRotationOffset(offset: Int) {
        rotationOffset = offset
        updateMatrices()
    }

    /**
     * Unlike the other setters, this does not rebuild the matrix; it only sets the viewport size
     * and notifies the subclass.
     */
    fun setSize(width: Int, height: Int) {
        size = Size(width, height)
        onSizeChanged(width, height)
    }

    /**
     * Rebuilds the texture matrix from identity using the crop turned by rotation alone, without
     * rotationOffset, so it uses whatever rotation was set before this call.
     */
    open fun applyCrop(crop: RectF) {
        stMatrix.setIdentity().transformTexture(
            crop.rotateRect(rotation)
        )
    }

    protected open fun onInit(context: Context) {

    }

    protected open fun onUpdateMatrix(matrix: FloatArray) {

    }

    protected open fun onSizeChanged(width: Int, height: Int) {

    }
}
