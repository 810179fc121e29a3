/*
 * Pairs two color resource ids, primary and secondary, as one label scheme. The companion holds a
 * default and a fixed list of seven choices.
 */
package app.story.publish

import androidx.annotation.ColorRes
import app.R

data class StoryColorScheme(
    @ColorRes val primary: Int,
    @ColorRes val secondary: Int
) {
    companion object {
        /**
         * Equals the pink entry of schemes, because data class equality compares both resource
         * ids.
         */
        val default = StoryColorScheme(R.color.pink, R.color.g_80)
        val schemes = listOf(
            StoryColorScheme(R.color.blue, R.color.g_80),
            StoryColorScheme(R.color.black, R.color.white),
            StoryColorScheme(R.color.green, R.color.white),
            StoryColorScheme(R.color.pink, R.color.g_80),
            StoryColorScheme(R.color.purple, R.color.white),
            StoryColorScheme(R.color.red, R.color.white),
            StoryColorScheme(R.color.yellow, R.color.white)
        )
    }
}
