package app.letter.reply

import c00.r_2
import x.f0_2
import x.m_2

internal class FooterKeyCheck(
    private val state: f0_2,
) : () -> Boolean {
    override fun invoke(): Boolean {
        val lastVisibleItem = state.l().b()
        val lastItem = r_2.c0(lastVisibleItem)
        val lastKey = (lastItem as m_2?)?.key
        // True only when the key equals "footer"; a null item or key gives false.
        return lastKey == "footer"
    }
}
