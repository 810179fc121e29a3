/*
 * Sorts a target sine into one of three singleton bands by its absolute value, checking low, then
 * mid, with anything else falling to high. Bands compare equal by runtime class name and hash by
 * their range.
 */
package app.audio.band

import kotlin.math.absoluteValue

sealed class SinBand(val range: SinRange) {

    override fun equals(other: Any?): Boolean {
        return other is SinBand && other::class.java.name == this::class.java.name
    }

    override fun hashCode(): Int {
        var result = range.hashCode()
        return result
    }

    /**
     * Mutable state held on the shared singleton; only the low band's level is ever set by
     * selectBand, so the mid and high bands keep 1.
     */
    var level = 1

    companion object {

        fun selectBand(targetSin: Float, sin: Float): SinBand {
            val band: SinBand
            val sinValue = targetSin.absoluteValue
            when {
                LowBand.range.isInRange(sinValue) -> {
                    band = LowBand
                    // The sign of sin, not of targetSin, picks the level: for example, sin 0.3
                    // gives 1, while 0 or -0.3 gives -1.
                    band.level = if (sin > 0) {
                        1
                    } else -1
                }
                MidBand.range.isInRange(sinValue) -> {
                    band = MidBand
                }
                else -> {
                    band = HighBand
                }
            }

            return band
        }
    }
}
