/*
 * One run of source from start inclusive to end exclusive, with its kind.
 */
package emojitext

data class CharSegment(
    val source: CharSequence,
    val start: Int,
    val end: Int,
    val type: CharSegmentType
)
