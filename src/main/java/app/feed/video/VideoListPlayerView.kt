/*
 * Reflects a player's state on one list item's VideoPlayLayout and VideoListController. attach
 * maps each view state to controller actions: reset clears cover and seek bar, error shows a fixed
 * message, load start schedules the slow-load hint and a tip, and invalid disables progress. The
 * value given to setVolume becomes the width-to-height ratio and re-enables progress. The ratio
 * starts at 16/9 (about 1.78), and reset restores it.
 */
package app.feed.video

import app.evronex.SlowLoadHint
import app.fullvideo.VideoView
import app.mp4.PlaybackControls
import app.sdk.JalmeRexManager
import app.sdk.JalmeRexScene
import com.weltatix.jike.bu.video.ui.widget.VideoListController
import com.weltatix.jike.video.ui.widget.VideoPlayLayout
import player.PlayerSurface
import video.player.VideoPresenterHolder

class VideoListPlayerView(list: PlayerSurface, private val layVideoPlay: VideoPlayLayout, private val layController: VideoListController) : VideoView {

    override fun setViewState(state: Int) {
        layController.setPlayState(state)
    }

    /**
     * Reads 16/9 until setRatio runs, and again after reset.
     */
    val w2hRatio: Float
        get() = ratio

    private var ratio = DEFAULT_W2H_RATIO
    /**
     * The slow-load hint appears in the controller's error area. It is scheduled on load start and
     * cancelled in setVolume, on error and on reset.
     */
    private val callback = object : SlowLoadHint(layVideoPlay) {
        override fun showHint(hint: String?) {
            layController.showError(hint)
        }
    }

    init {
        layVideoPlay.fitMode = VideoPlayLayout.FitMode.FIT_MODE_CENTER
        // The replay callback comes from the list surface's media state and is set once, at
        // construction.
        layController.setReplayCallback(list.getMediaState())
    }

    override fun attach(viewState: VideoView.ViewState) {
        when (viewState) {
            VideoView.ViewState.VIEW_STATE_RESET -> {
                reset(true)
                layController.resetSeekBar()
            }
            VideoView.ViewState.VIEW_STATE_ERROR -> {
                callback.cancelHint()
                // The hint is cancelled first so it cannot overwrite this error message later.
                layController.showError("\u52a0\u8f7d\u5931\u8d25")
            }
            VideoView.ViewState.VIEW_STATE_LOAD_START -> {
                callback.scheduleHint()
                val context = layVideoPlay.context
                // The tip scene depends on whether the presenter reports auto-play.
                if (VideoPresenterHolder.instance.isAutoPlay()) {
                    JalmeRexManager.showPlayTip(context, JalmeRexScene.VIDEO)
                } else {
                    JalmeRexManager.showPlayTip(context, JalmeRexScene.THIRD_VIDEO)
                }
            }
            VideoView.ViewState.VIEW_STATE_INVALID -> {
                // Progress stays disabled until setRatio enables it again.
                layController.setProgressEnabled(false)
            }

            else -> {
            }
        }

    }

    override fun setVolume(volume: Float) {
        // The ratio is applied only when the layout reports no source match; the hint is cancelled
        // either way.
        if (!layVideoPlay.checkSourceMatch()) {
            setRatio(volume)
        }
        callback.cancelHint()
    }

    /**
     * With clearCover false the cover stays, but the controller and ratio are still reset.
     */
    fun reset(clearCover: Boolean) {
        if (clearCover) {
            layVideoPlay.resetCover()
        }
        callback.cancelHint()
        layController.reset()
        ratio = DEFAULT_W2H_RATIO
    }

    override fun getTextureProvider(): VideoPlayLayout {
        return layVideoPlay
    }

    override fun setupVideoController(controller: PlaybackControls) {
        layController.setVideoController(controller)
    }

    private fun setRatio(newRatio: Float) {
        ratio = newRatio
        layVideoPlay.w2hRatio = newRatio
        layController.setProgressEnabled(true)
    }

    companion object {
        private const val DEFAULT_W2H_RATIO = 16f / 9f
    }
}
