/*
 * Fills a whole canvas with a top-to-bottom linear gradient, by default from the primary_2 to the
 * primary_1 color. Call applyShader before draw, and again after changing colors or positions,
 * because draw only paints the canvas rectangle with the shader built last.
 */
package ui.dialog

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import app.theme.getColor
import app.util.AppContext
import com.weltatix.jike.R

class GradientBackground(colorArrays: IntArray = intArrayOf(getColor(AppContext.app, R.color.primary_2), getColor(AppContext.app, R.color.primary_1)), private var positions: FloatArray? = null) {
    private val paint: Paint = Paint()
    var colors: IntArray = colorArrays

    fun draw(canvas: Canvas) {
        canvas.save()
        canvas.drawRect(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), paint)
        canvas.restore()
    }

    fun applyShader(height: Int) {
        // Null positions spread the colors evenly, and CLAMP extends the edge colors past height.
        paint.shader = LinearGradient(0f, 0f, 0f, height.toFloat(), colors, positions, Shader.TileMode.CLAMP)
    }

    fun setPositions(positions: FloatArray?) {
        this.positions = positions
    }

}
