/*
 * Walks a text left to right and yields one segment per emoji span, or per single char where no
 * emoji span starts. The offset moves to each segment's end, so the segments cover the whole text
 * in order without gaps.
 */
package emojitext

import androidx.emoji2.text.EmojiSpan

class CharSegmentIterator(
    private val sequence: CharSequence
) : Iterator<CharSegment> {
    private val spanns = sequence.toSpanned()
    private var offset = 0
    override fun hasNext(): Boolean {
        return this.offset < this.sequence.length
    }

    override fun next(): CharSegment {
        val segmentStart = this.offset
        var segmentEnd = this.offset + 1
        val emojiSpan = spanns.getSpans(segmentStart, segmentEnd, EmojiSpan::class.java)
            .firstOrNull()
        segmentEnd = emojiSpan?.run {
            // Span end minus segment start is a length, not an index. For example, a span over 3
            // until 5 gives 2, so offset moves to 5.
            spanns.getSpanEnd(this) - segmentStart
        } ?: 1

        val type = if (emojiSpan != null)
            CharSegmentType.Emoji
        else if (sequence[segmentStart].code < 127)
            CharSegmentType.Ascii
        else
            CharSegmentType.NonAscii
        offset = segmentStart + segmentEnd
        return CharSegment(sequence, segmentStart, offset, type)
    }
}
