/*
 * Returns the holder's current w_2 each time it is invoked.
 */
package app.letter.reply

import app.chat.items.LetterRow
import c3.w_2
import d3.a_2

internal class SnapshotItemsGetter(
    private val source: a_2<LetterRow>,
) : () -> w_2 {
    override fun invoke(): w_2 = source.i().a()
}
