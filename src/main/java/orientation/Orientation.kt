package orientation

enum class Orientation {
    INVALID, // No valid rotation data available.
    PORTRAIT, // 0-10 and 350-360 degrees
    LANDSCAPE_LEFT, // 260-280 degrees
    LANDSCAPE_RIGHT, // 80-100 degrees
    PORTRAIT_INVERSE; // 170-190 degrees

    /**
     * INVALID and both portrait states return false.
     */
    fun isLandscape() = this == LANDSCAPE_LEFT || this == LANDSCAPE_RIGHT
}
