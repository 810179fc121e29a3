/*
 * Drives the collapse and expand transition of a media player panel with one animator that runs
 * from 0 to 1. On each update it interpolates the guideline offset, the cover's size and margins,
 * the title and artist scale and shift, the progress bar height and the background corner radius,
 * then passes the fraction to each ViewTween in the active list. toggle flips isExpanded and runs
 * the animator forward or in reverse. The start and end listeners hand the new state to the active
 * tweens, and the end listener also fires a one-shot callback and can show a move tip once.
 * refreshViews rebuilds the active tween list from MediaPlayerMode, so it has to run after a mode
 * change and before the next toggle.
 */
package com.weltatix.jike.bu.media.ui

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.animation.addListener
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.jakewharton.rxbinding3.view.clicks
import com.weltatix.jike.R
import com.weltatix.jike.bu.media.MediaPlayerMode
import com.weltatix.jike.core.AppConfig
import com.weltatix.jike.util.lifecycle
import com.weltatix.jike.view.widget.ViewAnimators
import com.weltatix.jike.widget.view.RoundedBackground
import io.belvinor.android.sdk.ktx.content.dp
import io.belvinor.android.sdk.ktx.view.setMargins
import io.belvinor.android.sdk.ktx.view.setScale
import io.belvinor.android.sdk.ktx.view.setSize
import io.reactivex.Observable

class MediaPluginAnimHelper(private val rootView: View) {

    @BindView(R.id.tvTime)
    lateinit var tvTime: TextView

    @BindView(R.id.layAudioContainer)
    lateinit var layAudioContainer: View

    @BindView(R.id.tvAudioPlay)
    lateinit var tvAudioPlay: View

    @BindView(R.id.tvAudioTitleAuthor)
    lateinit var tvAudioTitleAuthor: View

    @BindView(R.id.recyclerView)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.maskView)
    lateinit var maskView: View

    @BindView(R.id.ivMediaBackground)
    lateinit var ivMediaBackground: View

    @BindView(R.id.tvTopic)
    lateinit var tvTopic: TextView

    @BindView(R.id.ivTopic)
    lateinit var ivTopic: ImageView

    @BindView(R.id.ivDelete)
    lateinit var ivDelete: View

    @BindView(R.id.ivMediaCover)
    lateinit var ivMediaCover: ImageView

    @BindView(R.id.tvMediaTitle)
    lateinit var tvMediaTitle: TextView

    @BindView(R.id.tvMediaArtist)
    lateinit var tvMediaArtist: TextView

    @BindView(R.id.tvMediaMoveTip)
    lateinit var tvMediaMoveTip: TextView

    @BindView(R.id.mediaProgress)
    lateinit var mediaProgress: MediaBackgroundProgressView

    @BindView(R.id.closeExpand)
    lateinit var closeExpand: View

    @BindView(R.id.background)
    lateinit var background: View

    @BindView(R.id.ivClose)
    lateinit var ivClose: View

    @BindView(R.id.layMediaRadioHeader)
    lateinit var layMediaRadioHeader: View

    @BindView(R.id.layLoading)
    lateinit var layLoading: View

    // 打开音频播放器时的过渡弹出动画
    private val animator = ValueAnimator.ofFloat(0f, 1.0f).apply {
        // Runs with isExpanded already flipped by toggle, so the tweens receive the target state
        // both when opening and when closing.
        addListener(onStart = {
            applyStartState()
        })
        // animatedValue goes from 0 to 1 on start and from 1 to 0 on reverse, so applyProgress
        // always receives the fraction of expansion.
        addUpdateListener {
            applyProgress(it.animatedValue as Float)
        }
        // The callback runs after the end state is applied and is then cleared, so it fires once.
        addListener(onEnd = {
            applyExpandState()
            callback?.invoke()
            callback = null
        })
        // Given in milliseconds; reverse uses the same duration.
        duration = 360
        interpolator = AccelerateDecelerateInterpolator()
    }
    /**
     * Set at the start of toggle, so during an animation it holds the target state rather than the
     * state on screen.
     */
    var isExpanded = false
        private set

    @BindView(R.id.guideline)
    lateinit var guideline: Guideline
    private val context = rootView.context

    // 动画进度影响的 View
    private val activeTweens = mutableListOf<ViewTween>()
    /**
     * Created once in init and swapped into or out of activeTweens by refreshViews; removeAll
     * matches these same instances.
     */
    private val radioTweens = mutableListOf<ViewTween>()
    private val audioTweens = mutableListOf<ViewTween>()

    /**
     * Written by toggle and consumed by the animator's end listener.
     */
    private var callback: (() -> Unit)? = null

    init {
        ButterKnife.bind(this, rootView)

        // Shows the artist text again in place of the move tip; does nothing while the tip is
        // hidden.
        fun dismissTip() {
            if (tvMediaMoveTip.isVisible) {
                tvMediaArtist.visibility = View.VISIBLE
                tvMediaMoveTip.visibility = View.GONE
            }
        }

        // toggle
        Observable.merge(background.clicks().filter { !isExpanded }, maskView.clicks())
            .lifecycle(rootView)
            .subscribe {
                // Background clicks are filtered out while expanded, so they can only open the
                // panel; mask clicks toggle either way.
                dismissTip()
                toggle()
            }

        // tip dismiss
        mediaProgress.setOnTouchListener { _, _ ->
            dismissTip()
            // Returning false leaves the touch unconsumed, so mediaProgress's own touch handling
            // still runs.
            false
        }

        // Each tracked view gets one ViewTween here, and that tween is reused across every later
        // mode change.
        audioTweens.addAll(listOf(layAudioContainer, tvAudioPlay, tvAudioTitleAuthor).map { ViewTween(it) })
        radioTweens.addAll(listOf(ivDelete, ivMediaBackground, ivTopic, tvTopic).map { ViewTween(it) })
        // Builds the initial active list so the first toggle has tweens to drive.
        refreshViews()
    }

    /**
     * Returns to the collapsed layout without animating; progress 0 is applied to the old tween
     * list before refreshViews rebuilds it, and onStart and onEnd are not called.
     */
    fun reset() {
        applyProgress(0f)
        refreshViews()
        isExpanded = false
        closeExpand.visibility = View.VISIBLE
        ivClose.visibility = View.VISIBLE
    }

    fun toggle(callback: (() -> Unit)? = null) {
        // A toggle during an animation is ignored, which keeps isExpanded in step with the
        // animator's direction.
        if (animator.isRunning) {
            return
        }
        // isShown is false if layLoading or any of its ancestors is not visible, so toggling is
        // blocked only while loading is actually on screen.
        if (layLoading.isShown) {
            return
        }

        isExpanded = !isExpanded
        // Replaces any earlier callback before the new animation starts.
        this.callback = callback
        if (isExpanded) {
            animator.start()
        } else {
            animator.reverse()
        }
        // The close controls hide as soon as expanding starts and reappear as soon as collapsing
        // starts, not when the animation ends.
        closeExpand.visibility = if (isExpanded) View.GONE else View.VISIBLE
        ivClose.visibility = if (isExpanded) View.GONE else View.VISIBLE
    }

    private fun applyStartState() {
        for (tween in activeTweens) {
            tween.onStart(isExpanded)
        }
    }

    private fun applyExpandState() {
        for (tween in activeTweens) {
            tween.onEnd(isExpanded)
        }
        // Runs only on the first expansion: the artist text switches out, the tip fades in
        // (fadeAnimator given 500), and the preference is then stored as true.
        if (isExpanded && !AppConfig.preferences().get("show_move_change_progress_tip", false)) {
            AnimatorSet().apply {
                playSequentially(
                    ViewAnimators.switchAnimator(tvMediaArtist, true),
                    ViewAnimators.fadeAnimator(
                        tvMediaMoveTip, 500
                    )
                )
                start()
            }
            AppConfig.preferences().put("show_move_change_progress_tip", true)
        }
        // The radius changes only here, so it is 12dp only after an expansion finishes and 0 after
        // a collapse finishes.
        mediaProgress.radius = (if (isExpanded) 12 else 0).dpToPx(context)
    }

    private fun applyProgress(progress: Float) {
        guideline.updateLayoutParams<ConstraintLayout.LayoutParams> {
            val base = 45.dpToPx(context)
            // At density 2, compact mode interpolates from 90px to 320px, so a progress of 0.5
            // puts the guideline at 205px.
            val reduced = if (MediaPlayerMode.isCompact()) 160.dpToPx(context) else 200.dpToPx(context)
            guideBegin = lerpInt(base, reduced, progress)
        }
        ivClose.apply {
            alpha = 1 - progress
            // As progress goes from 0 to 1, ivClose fades out and slides 25dp to the left.
            translationX = lerpFloat(0, (-25).dpToPx(context), progress)
        }
        ivMediaCover.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // The top margin grows to 77dp to leave room for the radio header, or to 37dp when
            // there is no header.
            topMargin = lerpInt(10.dpToPx(context), (if (MediaPlayerMode.hasRadioHeader()) 77 else 37).dpToPx(context), progress)
            bottomMargin = lerpInt(7.dpToPx(context), 10.dpToPx(context), progress)
            marginStart = lerpInt(30.dpToPx(context), 15.dpToPx(context), progress)
            height = lerpInt(30.dpToPx(context), 48.dpToPx(context), progress)
            width = lerpInt(30.dpToPx(context), 48.dpToPx(context), progress)
        }
        // Outside radio mode, ivMediaBackground keeps whatever size and offset it last had.
        if (MediaPlayerMode.isRadio()) {
            ivMediaBackground.setSize(
                lerpInt(25.dpToPx(context), 40.dpToPx(context), progress),
                lerpInt(25.dpToPx(context), 40.dpToPx(context), progress)
            )
            ivMediaBackground.translationX = lerpFloat(-10.dpToPx(context), 0, progress)
        }
        tvMediaTitle.apply {
            setMargins(lerpInt(7.dpToPx(context), 17.dpToPx(context), progress))
            // lerpFloat takes Number, so Int and Double bounds can be mixed; both text views scale
            // together from 1 to 1.25.
            setScale(lerpFloat(1, 1.25, progress))
            translationX = lerpFloat(0, 15.dpToPx(context), progress)
        }
        tvMediaArtist.apply {
            setScale(lerpFloat(1, 1.25, progress))
            translationX = lerpFloat(0, 15.dpToPx(context), progress)
            translationY = lerpFloat(
                0, 3.dpToPx(
                    context
                ), progress
            )
        }
        mediaProgress.updateLayoutParams<ViewGroup.LayoutParams> {
            height = lerpInt(45.dpToPx(context), 125.dpToPx(context), progress)
        }

        // A new rounded background is built and applied on every update, with a radius that goes
        // from 0 to 12.
        RoundedBackground.color(R.color.black_96).radius(lerpFloat(0, 12, progress)).corners(3)
            .applyTo(background)

        // The tweens update after the layout changes in this same pass.
        for (tween in activeTweens) {
            tween.update(progress)
        }
    }

    /**
     * Hides the header and topic views immediately; after this, only the tweens in the rebuilt
     * list are driven.
     */
    fun refreshViews() {
        val showRadio = MediaPlayerMode.isRadio()
        layAudioContainer.visibility = if (showRadio) View.INVISIBLE else View.VISIBLE
        recyclerView.visibility = if (showRadio) View.VISIBLE else View.GONE

        // The mask is always tweened, and the radio header takes the place of the topic pair when
        // hasRadioHeader is true.
        activeTweens.clear()
        activeTweens.add(ViewTween(maskView))
        layMediaRadioHeader.visibility = View.GONE
        ivTopic.visibility = View.GONE
        tvTopic.visibility = View.GONE
        if (MediaPlayerMode.hasRadioHeader()) {
            activeTweens.add(ViewTween(layMediaRadioHeader))
        } else {
            activeTweens.add(ViewTween(ivTopic))
            activeTweens.add(ViewTween(tvTopic))
        }

        if (showRadio) {
            // Radio mode drives the delete, background and topic views instead of the audio
            // container, play button and title.
            activeTweens.removeAll(audioTweens)
            activeTweens.addAll(radioTweens)
        } else {
            activeTweens.addAll(audioTweens)
            activeTweens.removeAll(radioTweens)
        }
    }

    // Linear interpolation between start and end by the given fraction
    private fun lerpFloat(start: Number, end: Number, fraction: Float): Float =
        start.toFloat() + fraction * (end.toFloat() - start.toFloat())

    /**
     * Truncates toward zero; for example lerpInt(10, 25, 0.5) gives 17 from 17.5.
     */
    private fun lerpInt(start: Int, end: Int, fraction: Float): Int = lerpFloat(start, end, fraction).toInt()

    /**
     * Returns the Int pixel value that lerpInt and the layout params expect.
     */
    private fun Int.dpToPx(context: Context) = dp(context, this)
}
