/*
 * Color helpers on packed ARGB ints: a luminance test and alpha replacement.
 */
package ui.graphics

// Extensions for Android colors
fun Int.isLight(): Boolean {
    val r = (this shr 16 and 0xff).toDouble()
    val g = (this shr 8 and 0xff).toDouble()
    val b = (this and 0xff).toDouble()
    // Weighted luma decides: white gives 1 - 255/255 = 0, so light; black gives 1, so dark.
    return 1 - (0.299 * r + 0.587 * g + 0.114 * b) / 255.0 < 0.5
}

fun Int.withAlphaFraction(alphaFraction: Float): Int {
    require(alphaFraction in 0F..1F)

    return withAlphaValue((alphaFraction * 255).toInt())
}

fun Int.withAlphaValue(alphaValue: Int): Int {
    require(alphaValue in 0..255)

    // Keeps the low 24 RGB bits and puts alphaValue in the top byte.
    return alphaValue.shl(24) or (0x00FFFFFF and this)
}
