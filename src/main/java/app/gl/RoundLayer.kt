/*
 * Replaces the plain quad with indexed triangles from RoundGeometry, rebuilt whenever the size
 * changes, and samples the OES texture it is given. Its matrix hook adds a horizontal flip to
 * every model matrix.
 */
package app.gl

import android.graphics.Point
import android.graphics.RectF
import android.opengl.GLES20
import java.nio.FloatBuffer
import java.nio.ShortBuffer
import garsario.flip
import garsario.toFloatBuffer
import garsario.toShortBuffer

/**
 * 圆角图层
 *
 * @param z 圆角尺寸
 */
open class RoundLayer(private val z: Float = 0f) : OesTextureLayer() {

    private lateinit var roundVertexBuffer: FloatBuffer
    private lateinit var roundIndicesBuffer: ShortBuffer
    private var indexCount = 0
    private val geometry = RoundGeometry()

    /**
     * Vertices are interleaved, so each attribute uses a 20-byte stride (5 floats of 4 bytes), and
     * the texture attribute starts at float 3 by moving the buffer position. The buffers must
     * already exist from onSizeChanged before this runs.
     */
    override fun drawVertices() {

        // 每个顶点 5 个 float：前 3 个为位置，之后为纹理坐标
        GLES20.glEnableVertexAttribArray(getPositionHandle())
        roundVertexBuffer.position(0)
        GLES20.glVertexAttribPointer(
            getPositionHandle(),
            3,
            GLES20.GL_FLOAT,
            false,
            4 * 5,
            roundVertexBuffer
        )

        GLES20.glEnableVertexAttribArray(getTexPositionHandle())
        roundVertexBuffer.position(3)
        GLES20.glVertexAttribPointer(
            getTexPositionHandle(),
            2,
            GLES20.GL_FLOAT,
            false,
            4 * 5,
            roundVertexBuffer
        )

        //index画图
        GLES20.glDrawElements(
            GLES20.GL_TRIANGLES,
            indexCount,
            GLES20.GL_UNSIGNED_SHORT,
            roundIndicesBuffer
        )


        GLES20.glDisableVertexAttribArray(getPositionHandle())
        GLES20.glDisableVertexAttribArray(getTexPositionHandle())
    }

    override fun onUpdateMatrix(matrix: FloatArray) {
        matrix.flip(flipHorizontal = true)
    }

    // 采集大小变化
    override fun onSizeChanged(width: Int, height: Int) {
        // Uses the size just set and the current rect. For example, 1280x720 with the full rect
        // gives 1280x720. z is passed as all four fields of the first rect.
        val outputSize = getOutputSize()

        val vertexData = geometry.generateVertexData(
            RectF(z, z, z, z),
            RectF(-1f, 1f, 1f, -1f),
            Point(outputSize.width, outputSize.height)
        )

        roundVertexBuffer = vertexData.triangleVertices.toFloatBuffer()

        roundIndicesBuffer = vertexData.triangleIndices.toShortBuffer()

        indexCount = vertexData.triangleIndices.size
    }
}
