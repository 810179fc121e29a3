package app.gl

import android.graphics.Point
import android.graphics.RectF
import kotlin.math.cos
import kotlin.math.sin

/**
 * Triangulates a rounded rectangle as a fan around its centre. Each vertex has 5 floats: x, y, z
 * position and u, v texture coordinates (u, v run 0..1 across the bounds, v upward).
 */
class RoundGeometry(private val segments: Int = 8) {

    class VertexData(val triangleVertices: FloatArray, val triangleIndices: ShortArray)

    /**
     * @param radii corner sizes in pixels: left = top-left, top = top-right, right = bottom-right,
     * bottom = bottom-left
     * @param bounds the rectangle in GL coordinates (top above bottom, e.g. -1, 1, 1, -1)
     * @param size the output size in pixels, which turns the pixel radii into GL units
     */
    fun generateVertexData(radii: RectF, bounds: RectF, size: Point): VertexData {
        val width = bounds.right - bounds.left
        val height = bounds.top - bounds.bottom
        val unitX = if (size.x > 0) width / size.x else 0f
        val unitY = if (size.y > 0) height / size.y else 0f

        val outline = ArrayList<Pair<Float, Float>>()
        // Corners in counter-clockwise order, each with its centre and its start angle.
        val corners = listOf(
                Triple(radii.top, bounds.right to bounds.top, 0.0),          // top-right
                Triple(radii.left, bounds.left to bounds.top, 90.0),         // top-left
                Triple(radii.bottom, bounds.left to bounds.bottom, 180.0),   // bottom-left
                Triple(radii.right, bounds.right to bounds.bottom, 270.0)    // bottom-right
        )
        for ((radius, corner, startAngle) in corners) {
            val rx = radius * unitX
            val ry = radius * unitY
            // The arc centre sits radius in from both edges of its corner.
            val cx = if (corner.first == bounds.right) corner.first - rx else corner.first + rx
            val cy = if (corner.second == bounds.top) corner.second - ry else corner.second + ry
            if (radius <= 0f) {
                outline.add(corner)
                continue
            }
            for (i in 0..segments) {
                val angle = Math.toRadians(startAngle + 90.0 * i / segments)
                outline.add((cx + rx * cos(angle).toFloat()) to (cy + ry * sin(angle).toFloat()))
            }
        }

        val centerX = (bounds.left + bounds.right) / 2
        val centerY = (bounds.top + bounds.bottom) / 2
        val points = listOf(centerX to centerY) + outline
        val vertices = FloatArray(points.size * 5)
        points.forEachIndexed { index, (x, y) ->
            val offset = index * 5
            vertices[offset] = x
            vertices[offset + 1] = y
            vertices[offset + 2] = 0f
            vertices[offset + 3] = if (width != 0f) (x - bounds.left) / width else 0f
            vertices[offset + 4] = if (height != 0f) (y - bounds.bottom) / height else 0f
        }

        // One triangle from the centre to each outline edge, closing back to the first point.
        val count = outline.size
        val indices = ShortArray(count * 3)
        for (i in 0 until count) {
            indices[i * 3] = 0
            indices[i * 3 + 1] = (1 + i).toShort()
            indices[i * 3 + 2] = (1 + (i + 1) % count).toShort()
        }
        return VertexData(vertices, indices)
    }
}
