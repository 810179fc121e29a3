/*
 * Surface the shared player draws into, with state, controller and volume hooks; setSize does
 * nothing and isReady returns false unless overridden.
 */
package app.fullvideo

import app.mp4.PlaybackControls

interface VideoView {
    enum class ViewState {
        VIEW_STATE_INVALID,
        VIEW_STATE_RESET,
        VIEW_STATE_ERROR,
        VIEW_STATE_LOAD_START
    }

    fun setViewState(viewState: Int)
    fun setSize(w: Int, h: Int) {}

    fun getTextureProvider(): TextureProvider

    fun setupVideoController(video: PlaybackControls)

    fun isReady(): Boolean = false
    fun attach(viewState: ViewState)

    /**
     * Any FullVideoView reports "auto"; every other view reports "user".
     */
    val triggerType: String
        get() = when (this) {
            is FullVideoView -> "auto"
            else -> "user"
        }

    fun setVolume(volume: Float)
}
