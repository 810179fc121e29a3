/*
 * Answers true only when getScrollIndex yields a value above zero.
 */
package app.letter.reply

import f0.v0_2

class ListNotEmptyPredicate(private val scrollIndex: v0_2<Int>) : () -> Boolean {
    override fun invoke(): Boolean {
        return getScrollIndex(scrollIndex) > 0
    }
}
