/*
 * Maps time to a pulse: a half-sine rising from 0 to 1 over the first third of input, then a
 * squared half-sine falling back to 0.
 */
package app.respect2

import android.animation.TimeInterpolator
import kotlin.math.pow
import kotlin.math.sin

//正弦
class WaveInterpolator : TimeInterpolator {
    override fun getInterpolation(input: Float): Float {
        val factor = .33333334f
        val v = 3 * input * 2
        if (v >= 0f && v < (1 - (1 - factor)) * 2 * 3
        ) {
            return (0.5 * sin((3.1416f / (factor * 2 * 3) * (v - factor * 2 * 3 / 2 - 0f)).toDouble()) + .5).toFloat()
        }
        val v1 = (3 - factor) * 2 * 3
        // E.g. input 2/3 gives v = 4, sine 0, so 0.5 squared = 0.25. Input below 0 or at least 1
        // reaches the final 0.
        if (v >= (1 - (1 - factor)) * 2 * 3 && v < 2 * 3) {
            return (0.5 * sin((3.1416f / ((1 - factor) * 2 * 3) * (v - v1 / 2 - 0f)).toDouble()) + .5).pow(2.0).toFloat()
        }

        return 0f
    }
}
