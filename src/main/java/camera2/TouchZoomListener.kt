/*
 * Turns touches on a texture view into a tap callback and a pinch zoom level from 0 to 1. It
 * registers itself as the view's touch listener.
 */
package camera2

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import kotlin.math.hypot

@SuppressLint("ClickableViewAccessibility")
class TouchZoomListener(textureView: TextureView, private val onTap: () -> Unit, private val onZoom: (Float) -> Unit) : View.OnTouchListener {
    private fun pointerDistance(event: MotionEvent): Float {
        // Distance between the first two pointers, or -1 when fewer than two are down.
        return if (event.pointerCount >= 2)
            return hypot((event.getX(0) - event.getX(1)).toDouble(), (event.getY(0) - event.getY(1)).toDouble()).toFloat()
        else -1f
    }

    init {
        textureView.setOnTouchListener(this)
    }

    private var lastDistance = 0f

    private var zoom = 0f

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.pointerCount) {
            1 -> if (event.action == MotionEvent.ACTION_DOWN) onTap()
            in 2..Int.MAX_VALUE -> when (event.action.and(0xff)) {
                MotionEvent.ACTION_POINTER_DOWN -> lastDistance = pointerDistance(event)
                MotionEvent.ACTION_MOVE -> {
                    val distance = pointerDistance(event)
                    // Spreading two fingers from 200 to 500 pixels adds 0.3. The level carries
                    // over between gestures and is clamped next.
                    zoom += (distance - lastDistance) / 1000
                    zoom = zoom.coerceIn(0f, 1f)
                    onZoom(zoom)
                    lastDistance = distance
                }
            }
        }

        // Every touch is consumed, so the view handles none of them itself.
        return true
    }

    companion object
}
