/*
 * Input filter that caps a field at maxLength weighted units and keeps the part of the typed text
 * that still fits.
 */
package emojitext

import android.text.InputFilter
import android.text.Spanned

class MaxLengthFilter(
    private val maxLength: Int,
    private val config: CharSizeConfig
) : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Size of dest without the range being replaced. For example, a size of 10 with a 2-unit
        // selection leaves 8.
        val destLen = dest.measureLength(config) - dest.subSequence(dstart, dend)
            .measureLength(config)
        val overflow = maxLength - destLen
        if (overflow <= 0) {
            return ""
        }
        val target = source.subSequence(start, end)
        if (overflow >= target.measureLength(config)) {
            // Returning null accepts the source as typed, while an empty string drops it and a
            // shorter string keeps only a prefix.
            return null
        }
        return target.truncate(overflow, config)
    }
}
