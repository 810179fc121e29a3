/*
 * Holds the fixed lowercase keywords that mark a media path as a screenshot.
 */
package screenshot

internal object ScreenShotKeywords {

    fun getKeywords(): Array<out String> {
        return keywords
    }

    private val keywords = arrayOf(
        "screenshot",
        "screencapture",
        "screencap"
    )
}
