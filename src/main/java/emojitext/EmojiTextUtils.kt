/*
 * Measures and cuts text by weighted size. Text first goes through EmojiCompat so emoji become
 * spans. It is then split into segments, whose sizes are summed or added up until a limit is hit.
 */
package emojitext

import android.text.Spanned
import android.text.SpannedString
import androidx.emoji2.text.EmojiCompat

fun CharSequence.toSpanned(): Spanned {
    return toEmojiSpanned(this)
}

fun CharSequence.measureLength(config: CharSizeConfig): Int {
    return this.segments().sumOf {
        config.sizeOf(it)
    }
}

private fun toEmojiSpanned(text: CharSequence): Spanned {
    val emojiCompat = EmojiCompat.get()
    // If emoji data is not loaded, the text passes through unchanged, so emoji chars are usually
    // counted one by one as NonAscii.
    val compatText = if (emojiCompat.loadState == EmojiCompat.LOAD_STATE_SUCCEEDED) {
        emojiCompat.process(text, 0, text.length, Int.MAX_VALUE, EmojiCompat.REPLACE_STRATEGY_ALL)
    } else {
        text
    }
    return SpannedString(compatText)
}

private fun CharSequence.segments(): Sequence<CharSegment> {
    val text = this
    return Sequence { CharSegmentIterator(text) }
}

fun CharSequence.truncate(maxSize: Int, config: CharSizeConfig): CharSequence {
    var endIndex = 0
    var sizeSum = 0
    segments().forEach {
        sizeSum += config.sizeOf(it)
        // Stops before the segment that would pass maxSize, so an emoji is never cut in half. For
        // example, with max 3 and sizes 2 and 2, only the first is kept.
        if (sizeSum > maxSize) {
            return this.subSequence(0, endIndex).toString()
        }
        endIndex = it.end
    }
    return this.subSequence(0, endIndex).toString()
}
