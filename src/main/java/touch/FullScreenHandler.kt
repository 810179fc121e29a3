package touch

import player.PlayPosition

/**
 * TouchInterceptor ignores every event while isFullScreen() returns true.
 */
interface FullScreenHandler {

    /**
     * Check which the player is fullscreen.
     */
    fun isFullScreen(): Boolean

    /**
     * Display the given item in fullscreen mode.
     */
    fun onFullScreen(position: PlayPosition)
}
