/*
 * Formats floats to at most digits decimals with cached DecimalFormat patterns. For example,
 * digits 2 builds "#.##" and formats 3.14159f as "3.14".
 */
package util.ext

import android.util.SparseArray
import java.text.DecimalFormat

private val formatCache = SparseArray<DecimalFormat>()

private fun formatterWithDigits(digits: Int): DecimalFormat {
    return formatCache[digits] ?: DecimalFormat("#." + "#".repeat(digits)).also {
        formatCache.put(digits, it)
    }
}

fun Float.formatFloat(digits: Int): String = formatterWithDigits(digits).format(this)
