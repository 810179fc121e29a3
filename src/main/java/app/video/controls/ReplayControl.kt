package app.video.controls

interface ReplayControl {

    /** Countdown in seconds before the next item is played. */
    val duration: Int
        get() = 3

    /**
     * When true, ReplayView hides both the previous and next buttons.
     */
    val isAtEnd: Boolean
        get() = false

    val nextInfoText: String

    /**
     * ReplayView passes -1 for previous and +1 for next.
     */
    fun skip(increment: Int)

    /**
     * @param increment the directed increment of the request, e.g. -1, +1
     * @return a boolean of whether prev/next navigation is currently supported
     */
    fun canSkip(increment: Int): Boolean
}
