/*
 * Decides whether the bound video should start playing on its own. Callers push a visibility
 * checker, a visibility flag and a focus flag through dispatch as int-coded actions, and each
 * update re-runs refresh. Once the state reports ready, refresh either calls hideView or asks
 * FullVideoFocusManager to play this view with the host. It calls hideView when there is no host,
 * auto-play is off, or the checks fail. attach should come first, since without a host refresh
 * never plays.
 */
package app.video.controls

import app.feed2.VideoItem
import app.fullvideo.FullVideoFocusManager
import app.fullvideo.FullVideoView
import app.media.VideoUtils
import app.services.ServiceLocator
import video.preview.VisibilityState

/**
 * 视频自动播放控制器
 * 当视频控件可视时，且聚焦在相关流时，且在设置中打开了自动播放功能，自动触发视频开始播放
 */

open class AutoPlayController(private val view: FullVideoView) {

    /**
     * Holds the checker and both flags; its isReady gates any decision in refresh.
     */
    private val state = VisibilityState()

    private var host: VideoItem? = null

    /**
     * Clearing the state here keeps flags left over from the previous item from starting playback
     * of the new one.
     */
    fun attach(host: VideoItem) {
        this.host = host
        state.reset()
    }

    /**
     * Action 0 expects a () -> Boolean lambda, and 1 and 2 expect a Boolean; any other type fails
     * at the cast. Action 3 calls hideView without refresh, and unknown codes are ignored.
     */
    fun dispatch(action: Int, value: Any?) {
        when (action) {
            // 可见性检查
            0 -> {
                state.setVisibleChecker(value as () -> Boolean)
                refresh()
            }
            1 -> {
                state.setVisibleFlag(value as Boolean)
                refresh()
            }
            // 焦点变化
            2 -> {
                state.setActiveFlag(value as Boolean)
                refresh()
            }
            3 -> hideView()
        }
    }

    private fun hideView() {
        view.setMute(false)
    }

    private fun refresh() {
        // Until the state is ready nothing is played or hidden, though the log line below still
        // runs.
        state.takeIf { it.isReady }?.also {
            if (shouldDefer()) hideView() else {
                if (it.visibleFlag) {
                    FullVideoFocusManager.getInstance()
                            .tryPlay(view, host!!)
                }
            }
        }
        // log does nothing by default; the lambda means the string is only built if a subclass
        // invokes it.
        log {
            "ready check: ${state.isReady} parent has focus: ${state.activeFlag} visible: ${state.visibleChecker?.invoke()}} idle: ${state.visibleFlag} wifi: ${ServiceLocator.network.isOpen()} autoPlaying ${FullVideoFocusManager.getInstance().activeView != null}"
        }
    }

    /**
     * The host check comes first, so the host!! in refresh is reached only after attach.
     */
    private fun shouldDefer() = host == null || !isAutoPlayEnabled || !isReadyToPlay

    /**
     * A missing checker counts as not visible.
     */
    private val isReadyToPlay: Boolean
        get() = state.activeFlag && state.visibleChecker?.invoke() == true

    val isAutoPlayEnabled: Boolean
        get() = VideoUtils.shouldAutoPlay()

    protected open fun log(msg: () -> String) = Unit
}
