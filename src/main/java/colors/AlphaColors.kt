package colors

/** A colour with its alpha set to a fraction (0 to 1). */
object AlphaColors {
    fun withAlpha(color: Int, alpha: Float): Int = (color and 0x00FFFFFF) or ((alpha * 255).toInt() shl 24)
}
