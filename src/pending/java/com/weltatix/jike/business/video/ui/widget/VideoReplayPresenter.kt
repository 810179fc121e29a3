/*
 * Shows either a loading bar or a replay layer with replay and skip buttons, depending on a player
 * state code, and can count down to skipping to the next item on its own. show and hide both go
 * through updateState, which always disposes any running countdown first, so at most one countdown
 * is live at a time. bindControls reads ReplayControls to choose which buttons appear and to start
 * the countdown. Subclasses supply onReplayClick and may override setLoading to follow the loading
 * flag. The views are bound when the object is built, so each call can rely on them.
 */
package com.weltatix.jike.business.video.ui.widget

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.weltatix.jike.R
import com.weltatix.jike.business.video.player.VideoPlayerHolder
import com.weltatix.jike.core.util.RxUtil
import com.weltatix.jike.util.TimeFormatter
import com.weltatix.jike.lib.util.TextLimiter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

abstract class VideoReplayPresenter(private val layReplay: View,
                                    private val loadingProgressBar: ProgressBar,
                                    private val disableSkip: Boolean
) {
    @BindView(R.id.ivReplay)
    lateinit var ivReplay: ImageView
    @BindView(R.id.ivSkipPrevious)
    lateinit var ivSkipPrevious: ImageView
    @BindView(R.id.tvIndicator)
    lateinit var tvIndicator: TextView
    @BindView(R.id.ivSkipNext)
    lateinit var ivSkipNext: ImageView

    private var countdownEnabled = false
    private var countdown: Disposable? = null

    companion object {
        /**
         * Every default returns false, so an implementer that overrides nothing gets no skip
         * buttons and no countdown.
         */
        interface ReplayControls {
            fun getTitle(): String = ""
            fun skip(step: Int): Boolean = false
            fun canSkip(step: Int): Boolean = false
        }
    }

    /**
     * Keeps both skip buttons available. disableSkip hides the skip buttons but never stops the
     * countdown.
     */
    constructor(layReplay: View, loadingProgressBar: ProgressBar) : this(layReplay, loadingProgressBar, false)

    init {
        // Binding has to finish before any updateState call, because bindControls reads the
        // lateinit views.
        ButterKnife.bind(this, layReplay)
        TextLimiter.setProgressColor(loadingProgressBar, com.weltatix.jike.core.util.ResourceUtils.getColor(R.color.white))
    }

    fun show(playerState: Int, controls: ReplayControls) {
        // show never sets countdownEnabled for state 4. The countdown can only run if show got
        // another state since the last hide.
        if (playerState != 4) {
            countdownEnabled = true
        }
        // Player state 2 maps to 1, which shows the loading bar. State 4 maps to 2, which shows
        // the replay layer. Any other state maps to 0 and hides both.
        updateState(when (playerState) {
            2 -> 1
            4 -> 2
            else -> 0
        }, controls)
    }

    fun hide() {
        // Passing null controls is allowed here only because state 0 never reaches bindControls.
        updateState(0, null)
        countdownEnabled = false
    }

    // state 0 hides everything, 1 shows the loading bar, any other value shows the replay layer
    private fun updateState(state: Int, controls: ReplayControls?) {
        // Cancels a pending auto skip, so a countdown from an earlier replay layer cannot fire
        // after the state changes.
        countdown?.dispose()
        countdown = null
        when (state) {
            0 -> {
                loadingProgressBar.visibility = View.GONE
                layReplay.visibility = View.GONE
                setLoading(false)
            }
            1 -> {
                loadingProgressBar.visibility = View.VISIBLE
                layReplay.visibility = View.GONE
                setLoading(true)
            }
            else -> {
                loadingProgressBar.visibility = View.GONE
                layReplay.visibility = View.VISIBLE
                setLoading(true)
                // controls must not be null for any state other than 0 or 1, or this throws.
                bindControls(controls!!)
            }
        }
    }

    open fun setLoading(loading: Boolean) {
    }

    private fun bindControls(controls: ReplayControls) {
        RxUtil.clicks(ivReplay).subscribe { onReplayClick() }
        val canSkipPrevious = controls.canSkip(-1) && !disableSkip
        // INVISIBLE rather than GONE keeps the button's space in the layout, so the other controls
        // stay where they are.
        ivSkipPrevious.visibility = if (canSkipPrevious) View.VISIBLE else View.INVISIBLE
        if (canSkipPrevious) {
            RxUtil.clicks(ivSkipPrevious).subscribe { controls.skip(-1) }
        }
        val hasNext = controls.canSkip(1)
        // Auto-advance needs three things: a next item, the VideoPlayerHolder autoplay setting,
        // and countdownEnabled.
        val canSkipNext = hasNext && VideoPlayerHolder.isAutoPlayNextEnabled() && countdownEnabled
        tvIndicator.visibility = if (canSkipNext) View.VISIBLE else View.GONE
        if (canSkipNext) {
            val title = controls.getTitle().replace("\n", "")
            // Four ticks at 0, 1, 2 and 3 seconds become 3, 2, 1 and 0 after the map. Each tick
            // rewrites the indicator text. On 0, three seconds in, controls.skip(1) is called.
            countdown = Observable.intervalRange(0L, 4, 0L, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .map { 3 - it }
                    .doOnNext { tvIndicator.text = "${it}s后播放 \"${TimeFormatter.truncate(title, 15, 15)}\"" }
                    .filter { it == 0L }
                    .doOnNext { controls.skip(1) }
                    .subscribe()
            // Any emission from the observable made for layReplay disposes the pending countdown,
            // so the automatic skip is dropped.
            com.c.a.b.b_2.b(layReplay).subscribe {
                countdown?.dispose()
                countdown = null
            }
        }
        val canSkipNextButton = hasNext && !disableSkip
        ivSkipNext.visibility = if (canSkipNextButton) View.VISIBLE else View.INVISIBLE
        if (canSkipNextButton) {
            RxUtil.clicks(ivSkipNext).subscribe { controls.skip(1) }
        }
    }

    abstract fun onReplayClick()
}
