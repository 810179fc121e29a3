/*
 * Builds OpenGL inputs: it edits 4x4 matrices in place through android.opengl.Matrix, makes direct
 * native-order buffers for vertex and index data, and maps normalized [0,1] rect positions into
 * clip space. The matrix helpers mutate and return their receiver, so calls chain on one array.
 * Each later call multiplies onto the matrix already there, so starting from setIdentity gives a
 * clean base.
 */
package garsario

import android.graphics.PointF
import android.graphics.RectF
import android.opengl.Matrix
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.nio.ShortBuffer

fun FloatArray.setIdentity(): FloatArray {
    Matrix.setIdentityM(this, 0)
    return this
}

fun FloatArray.flip(flipHorizontal: Boolean = false, flipVertical: Boolean = false): FloatArray {
    if (flipHorizontal || flipVertical) {
        // Scaling by -1 mirrors about the origin; with both flags false the matrix is left
        // untouched.
        Matrix.scaleM(this, 0, if (flipHorizontal) -1.0f else 1.0f, if (flipVertical) -1.0f else 1.0f, 1.0f)
    }
    return this
}

fun FloatArray.toFloatBuffer(): FloatBuffer {
    // Each float takes four bytes, and native order matches what GL reads; the position is reset
    // because put leaves it at the end.
    return ByteBuffer.allocateDirect(size * 4)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer()
        .put(this)
        .apply { position(0) }
}

fun ShortArray.toShortBuffer(): ShortBuffer {
    // Each short takes two bytes, with the same layout and position rules as toFloatBuffer.
    return ByteBuffer.allocateDirect(size * 2)
        .order(ByteOrder.nativeOrder())
        .asShortBuffer()
        .put(this)
        .apply { position(0) }
}

// 乘以 2 再 -1 的操作把 [0, 1] 映射到 [-1, 1] 的范围。
// 因为纹理和顶点坐标系不一样，所以顶点坐标在取 y 轴时要进行 1 - y 的操作。
fun PointF.toVertex(): PointF {
    // Example: (0, 0) becomes (-1, 1), the top left of clip space, and (0.5, 0.5) becomes (0, 0).
    return PointF(
        2f * x - 1,
        2f * (1 - y) - 1,
    )
}

fun RectF.centerPoint(): PointF {
    return PointF(centerX(), centerY())
}

fun RectF.rotateRect(degrees: Int): RectF {
    // A quarter turn swaps width and height around the same center, so (0, 0, 4, 2) at 90 gives
    // (1, -1, 3, 3); -90 also swaps, since -90 % 180 is -90.
    return if (degrees % 180 != 0) {
        RectF(
            centerX() - height() / 2f,
            centerY() - width() / 2f,
            centerX() + height() / 2f,
            centerY() + width() / 2f,
        )
    } else {
        RectF(this)
    }
}

private fun applyTransform(matrix: FloatArray, translation: PointF, scale: PointF, rotateDegree: Float) {
    // translateM, scaleM and rotateM post-multiply, so a transformed point is rotated about the z
    // axis first, then scaled, then translated.
    Matrix.translateM(matrix, 0, translation.x, translation.y, 0f)
    Matrix.scaleM(matrix, 0, scale.x, scale.y, 1f)
    Matrix.rotateM(matrix, 0, rotateDegree, 0f, 0f, 1f)
}

// GLSL 中纹理以左上为原点，纹理图由 RectF 决定位置和大小
// 变换顺序为先平移 top left 值从原点到 RectF 左上角，再缩放、然后旋转
fun FloatArray.transformTexture(position: RectF, rotateDegree: Float = 0f): FloatArray {
    applyTransform(this, PointF(position.left, position.top), PointF(position.width(), position.height()), rotateDegree)
    return this
}

// GLSL 中顶点以中心为原点，顶点图由 RectF 决定位置和大小
// 顶点图以顶点图中心逆时针旋转，故变换顺序：先转换 RectF 坐标，再缩放、然后旋转
fun FloatArray.transformVertex(position: RectF, rotateDegree: Float): FloatArray {
    // The translation is the rect center passed through toVertex, while the scale is the raw rect
    // width and height.
    applyTransform(this, position.centerPoint().toVertex(), PointF(position.width(), position.height()), rotateDegree)
    return this
}
