/*
 * Manages an overlay holding a loading spinner and a replay panel with replay, previous and next
 * buttons and a countdown label. onPlayerStateChanged maps player states to three modes. applyMode
 * cancels any countdown and toggles visibility, and in replay mode binds the clicks and may start
 * an auto-advance countdown through the ReplayControl listener. started records whether a state
 * other than 4 has been seen since reset, and the countdown is offered only then.
 */
package app.video.controls

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.media.Services
import app.media.VideoUtils
import app.theme.getColor
import app.util.DrawableUtils
import com.jakewharton.rxbinding2.view.RxView as RxViews
import com.weltatix.jike.video.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import view.takeIfVisible
import java.util.Locale
import java.util.concurrent.TimeUnit

abstract class ReplayView(private val layReplay: View, private val loadingProgressBar: ProgressBar) {
    private lateinit var ivReplay: ImageView
    private lateinit var ivSkipNext: ImageView
    private lateinit var ivSkipPrevious: ImageView
    private lateinit var tvIndicator: TextView

    /**
     * Set by any state other than 4, cleared by reset.
     */
    private var started = false

    /**
     * Read when replay mode binds; if null, skipping and the countdown are disabled.
     */
    var listener: ReplayControl? = null
    private var countdownTimer: Disposable? = null
    private var detachWatcher: Disposable? = null

    init {
        findViews()
        getColor(layReplay.context, R.color.white).let {
            DrawableUtils.tintProgressBar(loadingProgressBar, it)
        }
    }

    private fun findViews() {
        ivSkipPrevious = layReplay.findViewById(R.id.iv_skip_previous)
        ivReplay = layReplay.findViewById(R.id.iv_replay)
        ivSkipNext = layReplay.findViewById(R.id.iv_skip_next)
        tvIndicator = layReplay.findViewById(R.id.tv_indicator)
    }

    abstract fun setControlsVisible(visible: Boolean)

    abstract fun onReplay()

    /**
     * Each mode change first disposes the countdown, so a pending auto-skip cannot fire after the
     * panel leaves replay mode. MODE_REPLAY and any unknown value take the last branch.
     */
    fun applyMode(mode: Int) {
        cancelTimer()
        if (mode == MODE_LOADING) {
            loadingProgressBar.visibility = View.VISIBLE
            layReplay.visibility = View.GONE
            setControlsVisible(true)
        } else if (mode == MODE_INITIAL) {
            loadingProgressBar.visibility = View.GONE
            layReplay.visibility = View.GONE
            setControlsVisible(false)
        } else {
            loadingProgressBar.visibility = View.GONE
            layReplay.visibility = View.VISIBLE
            setControlsVisible(true)
            bindControls()
        }
    }

    private fun cancelTimer() {
        countdownTimer?.let {
            it.dispose()
            countdownTimer = null
        }
    }

    @SuppressLint("CheckResult")
    private fun bindControls() {
        // Every button switches to loading before its action runs; these click subscriptions are
        // not stored, so cancelTimer does not dispose them.
        RxViews.clicks(ivReplay).doOnNext {
            applyMode(MODE_LOADING)
        }.subscribe {
            onReplay()
        }
        // Previous is enabled only if the listener allows skipping back and isAtEnd is false.
        val controlEnabled = listener?.let { it.canSkip(-1) && !it.isAtEnd } ?: false
        ivSkipPrevious.takeIfVisible(true) {
            controlEnabled
        }?.also {
            RxViews.clicks(it).doOnNext { applyMode(MODE_LOADING) }.subscribe { listener?.skip(-1) }
        }

        val skipNext = listener?.canSkip(1) ?: false
        // The countdown needs a next item, auto-play allowed, and a playback that has actually
        // started.
        val showNext = skipNext && VideoUtils.canAutoPlay() && started
        tvIndicator.visibility = if (showNext) View.VISIBLE else View.GONE
        if (showNext) {
            val duration = listener!!.duration.toLong()
            // A positive countdown is shown; zero or less skips to the next item at once.
            if (duration > 0) {
                // 视频播放完毕后自动播放下一个
                val title = listener!!.nextInfoText.replace("\n", "")
                // Emits 0..duration once a second, starting now, mapped to seconds left: duration
                // 3 gives 3, 2, 1, 0. Only 0 triggers skip(1), and a tick while layReplay is not
                // shown cancels the timer.
                countdownTimer = Observable.intervalRange(0, duration + 1, 0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                        // 倒数
                        .map { t -> duration - t }
                        .doOnNext { t -> tvIndicator!!.text = String.format(Locale.CHINA, "%ds后播放 \"%s\"", t, Services.textFormatter.format(title, 15, 15)) }
                        .doOnNext { if (!layReplay.isShown) cancelTimer() }
                        .filter { t -> t == 0L }
                        .doOnNext { listener!!.skip(1) }
                        .subscribe()
                // 这个 view 被移除时，需要 dispose 当前的 timer
                detachWatcher?.dispose()
                // The previous watcher is disposed first, so only one detach subscription exists.
                detachWatcher = RxViews.detaches(layReplay)
                        .subscribe { cancelTimer() }
            } else {
                listener!!.skip(1)
            }
        }
        // Passed as a lambda, so it is evaluated by takeIfVisible.
        val canSkip = { skipNext && !(listener?.isAtEnd ?: false) }
        ivSkipNext.takeIfVisible(true, canSkip)?.also {
            RxViews.clicks(it).doOnNext { applyMode(MODE_LOADING) }.subscribe { listener!!.skip(1) }
        }
    }

    fun onPlayerStateChanged(newState: Int) {
        // State 4 leaves started unchanged. State 2 maps to loading, 4 to replay, and any other
        // state to initial.
        if (newState != 4) started = true
        applyMode(when (newState) {
            2 -> MODE_LOADING
            4 -> MODE_REPLAY
            else -> MODE_INITIAL
        })
    }

    fun reset() {
        applyMode(MODE_INITIAL)
        started = false
    }

    companion object {
        const val MODE_INITIAL = 0
        const val MODE_LOADING = 1
        const val MODE_REPLAY = 2
    }
}
