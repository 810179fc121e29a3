/*
 * Inclusive float range whose membership test uses the absolute value, so -0.5 counts as inside
 * 0..1.
 */
package app.audio.band

import kotlin.math.absoluteValue

data class SinRange(override val start: Float, override val endInclusive: Float) :
    ClosedRange<Float> {

    fun isInRange(v: Float): Boolean {
        return start <= v.absoluteValue && endInclusive >= v.absoluteValue
    }

    companion object
}
