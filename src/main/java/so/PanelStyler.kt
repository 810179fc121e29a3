package so

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat

/** A panel's background: its shape filled with a colour resource, the top corners rounded. */
object PanelStyler {
    fun applyBackground(panel: View, shape: GradientDrawable, colorRes: Int) {
        val radius = panel.resources.displayMetrics.density * 12
        shape.setColor(ContextCompat.getColor(panel.context, colorRes))
        shape.cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
        panel.background = shape
    }
}
