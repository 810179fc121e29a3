/*
 * Gives each segment kind a fixed weight, so text is counted in these weights instead of chars.
 */
package emojitext

data class CharSizeConfig(
    val asciiSize: Int,
    val nonAsciiSize: Int,
    val emojiSize: Int
) {
    fun sizeOf(segment: CharSegment): Int {
        return when (segment.type) {
            CharSegmentType.Ascii -> this.asciiSize
            CharSegmentType.NonAscii -> this.nonAsciiSize
            CharSegmentType.Emoji -> this.emojiSize
        }
    }
}
