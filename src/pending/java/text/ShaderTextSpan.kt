/*
 * Span that paints its characters with a shader built from a brush at the span's set size, and
 * applies a fixed alpha to the paint.
 */
package text

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import u0.Size
import v0.Brush
import z1.TextPaintUtils

class ShaderTextSpan(private val shaderBrush: Brush, private val alpha: Float) :
    CharacterStyle(), UpdateAppearance {
    private var size: Size? = null

    fun setSize(size: Size?) {
        this.size = size
    }

    override fun updateDrawState(paint: TextPaint?) {
        paint?.let { textPaint ->
            size?.let {
                textPaint.shader = shaderBrush.createShader(size = it.packedValue)
            }
            TextPaintUtils.setAlpha(textPaint, alpha)
        }
    }
}
