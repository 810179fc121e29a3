/*
 * Drives the expand and collapse of the media panel with one ValueAnimator that runs from 0 to 1.
 * Each frame goes through applyProgress, which interpolates the guideline, cover margins and size,
 * text scale, progress height and background shadow, and sets the alpha of the views in
 * currentItems. toggle flips expanded and then starts or reverses the animator. The start listener
 * fades the current items, and the end listener applies the final state and runs a one-time
 * dismiss callback. refreshItems chooses which views take part based on RadioModeManager state, so
 * call it (or reset) when the mode changes.
 */
package app.media.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.rxlifecycle.bindObservableToView
import app.services.ServiceLocator
import app.shape.ShapeBackgrounds
import app.theme.dipToPx
import app.view.animation.ViewAnimations
import com.jakewharton.rxbinding3.view.clicks
import com.weltatix.jike.R
import io.reactivex.Observable
import media.playback.RadioModeManager
import ui.binding.FragmentMediaPluginBinding
import view.updateAllScale
import view.updateMargin
import view.updateSize

class MediaExpandController(private val binding: FragmentMediaPluginBinding) {

    /** 全局展开/折叠逻辑 **/

    private val backgroundView = binding.backgroundView
    private val maskView = binding.maskView
    private val guideline = binding.guideline

    /**
     * Bound to btnNext; it fades as one of the radio items.
     */
    private val deleteButton: View = binding.btnNext

    private val title = binding.tvTitle
    private val artist = binding.tvAuthor
    private val moveTip = binding.tvMediaMoveTip
    private val topic = binding.tvTopic
    private val cover = binding.ivMediaCover
    private val background: View = binding.ivMediaBackground
    private val recyclerView = binding.recycler

    private val close: View = binding.ivClose
    private val time = binding.tvTime

    // 进度条
    private val progressView = binding.mediaProgressView

    private val closeExpandView = binding.closeExpandView

    // 加载动画
    private val loadingLayout: View = binding.layLoading

    private val audioContainer: View = binding.layAudioContainer
    private val audioPlay: View = binding.tvAudioPlay
    private val audioTitleAuthor: View = binding.tvAudioTitleAuthor


    /**
     * Joins currentItems only while RadioModeManager is paused; otherwise topic takes its place.
     */
    private val radioHeader: View = binding.layMediaPluginRadioHeader.layMediaRadioHeader

    // items that currently follow the expand animation
    private val currentItems = mutableListOf<ViewFadeHelper>()
    /**
     * radioItems and audioItems are filled once in init, and refreshItems swaps them in and out of
     * currentItems.
     */
    private val radioItems = mutableListOf<ViewFadeHelper>()
    private val audioItems = mutableListOf<ViewFadeHelper>()

    /**
     * Fraction 0 is the collapsed layout and 1 is the expanded one; start() plays 0 to 1 and
     * reverse() plays 1 to 0.
     */
    private val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
    private val context: Context get() = binding.root.context
    /**
     * A one-time callback that runs when the next animation ends, then is cleared.
     */
    private var dismissAction: (() -> Unit)? = null

    /**
     * Flipped before the animator starts, so during an animation it already holds the target
     * state.
     */
    private var expanded = false

    init {
        // Runs at the start of both directions, fading the current items toward the new expanded
        // value.
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                notifyExpandedChanged()
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animator.addUpdateListener {
            applyProgress(it.animatedValue as Float)
        }
        // After the last frame, applies the settled state, then runs and clears dismissAction so
        // each callback fires at most once.
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                applyExpandedState()
                dismissAction?.invoke()
                dismissAction = null
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {

            }

        })
        animator.duration = 360
        animator.interpolator = AccelerateDecelerateInterpolator()


        // Swaps the move tip back for the artist line, but only while the tip is showing.
        val dismissTip: () -> Unit = {
            if (moveTip.isVisible) {
                artist.isVisible = true
                moveTip.isGone = true
            }
        }

        // Background clicks count only while collapsed; mask clicks toggle in either state.
        Observable.merge(backgroundView.clicks().filter { !expanded }, maskView.clicks())
            .bindObservableToView(binding.root)
            .subscribe {
                dismissTip()
                toggle()
            }
        // Returns false so the event is not consumed and the progress view still handles the touch
        // itself.
        progressView.setOnTouchListener { _, _ ->
            dismissTip()
            false
        }

        audioItems += listOf(ViewFadeHelper(audioContainer), ViewFadeHelper(audioPlay), ViewFadeHelper(audioTitleAuthor))
        radioItems += listOf(ViewFadeHelper(deleteButton), ViewFadeHelper(background), ViewFadeHelper(topic))
        // Builds currentItems up front so the first toggle has views to fade.
        refreshItems()
    }

    private fun dpToPx(dp: Int) = dipToPx(context, dp)

    /**
     * Linear interpolation, e.g. lerp(0, 12, 0.5) = 6. lerpInt truncates toward zero, so
     * lerpInt(10, 15, 0.5) = 12.
     */
    private fun lerp(start: Number, end: Number, fraction: Float) = start.toFloat() + fraction * (end.toFloat() - start.toFloat())
    private fun lerpInt(start: Int, end: Int, fraction: Float) = lerp(start, end, fraction).toInt()

    private fun applyExpandedState() {
        // setHidden(false) hides the items once collapsed; while expanded they stay shown
        currentItems.forEach { it.setHidden(expanded) }
        if (expanded) {
            // The flag is stored after the first expanded end, so this branch runs at most once
            // while the stored value persists.
            if (!ServiceLocator.store.get("show_move_change_progress_tip", false)) {
                AnimatorSet().apply {
                    playSequentially(
                            ViewAnimations.fadeOut(artist, keepLayout = true),
                            ViewAnimations.fadeIn(moveTip, 500)
                    )
                }
                ServiceLocator.store.put("show_move_change_progress_tip", true)
            }
        }
        // Progress corners are rounded to 12dp when expanded and square when collapsed.
        progressView.radius = dpToPx(if (expanded) 12 else 0).toFloat()
    }

    private fun notifyExpandedChanged() {
        currentItems.forEach {
            it.fadeIn(expanded)
        }
    }

    /**
     * Snaps to the collapsed layout without animating. applyProgress(0f) sets alpha on the old
     * item list before refreshItems rebuilds it. The animator is not cancelled and
     * applyExpandedState is not called.
     */
    fun reset() {
        applyProgress(0f)
        refreshItems()
        expanded = false
    }

    fun toggle(dismissTip: (() -> Unit)? = null) {
        // Requests made while the animator runs or the loading layout is shown are dropped,
        // together with their dismissTip.
        if (animator.isRunning)
            return

        if (loadingLayout.isShown)
            return
        expanded = !expanded
        // Overwritten on each accepted toggle; the default null clears any earlier callback.
        dismissAction = dismissTip
        if (expanded) {
            animator.start()
        } else {
            animator.reverse()
        }
        // hide close button while expanding
        closeExpandView.isGone = expanded
        close.isVisible = !expanded
    }

    fun isExpanded() = expanded

    /**
     * An idle RadioModeManager counts as broadcast: the audio container becomes invisible and the
     * recycler is shown. The mask always fades. Both header and topic are hidden first, and only
     * one of them is then added to follow the animation.
     */
    fun refreshItems() {
        val isBroadcast = RadioModeManager.isIdle()
        audioContainer.isInvisible = isBroadcast
        recyclerView.isGone = !isBroadcast
        currentItems.clear()
        currentItems += ViewFadeHelper(maskView)
        radioHeader.isGone = true
        topic.isGone = true
        if (RadioModeManager.isPaused()) {
            currentItems += ViewFadeHelper(radioHeader)
        } else {
            currentItems += ViewFadeHelper(topic)
        }
        if (isBroadcast) {
            currentItems.removeAll(audioItems)
            currentItems.addAll(radioItems)
        } else {
            currentItems.addAll(audioItems)
            currentItems.removeAll(radioItems)
        }
    }

    private fun applyProgress(fraction: Float) {
        guideline.layoutParams = (guideline.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Runs from 45dp to 160dp while playing, otherwise to 200dp. For example, at fraction
            // 0.5 while playing the value is halfway between the two pixel values, truncated.
            guideBegin = lerpInt(dpToPx(45), if (RadioModeManager.isPlaying()) dpToPx(160) else dpToPx(200), fraction)
        }

        close.alpha = 1 - fraction
        // The close button slides 25dp left while fading out.
        close.translationX = lerp(0, dipToPx(close.context, -25), fraction)

        cover.layoutParams = (cover.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // The cover's top margin ends at 77dp when paused and 37dp otherwise; its size grows
            // from 30dp to 48dp square.
            topMargin = lerpInt(dpToPx(10), dpToPx(if (RadioModeManager.isPaused()) 77 else 37), fraction)
            bottomMargin = lerpInt(dpToPx(7), dpToPx(10), fraction)
            marginStart = lerpInt(dpToPx(30), dpToPx(15), fraction)
            height = lerpInt(dpToPx(30), dpToPx(48), fraction)
            width = lerpInt(dpToPx(30), dpToPx(48), fraction)
        }
        // The background image is resized and shifted only when idle; otherwise it keeps its last
        // size.
        if (RadioModeManager.isIdle()) {
            background.updateSize(lerpInt(dpToPx(25), dpToPx(40), fraction), lerpInt(dpToPx(25), dpToPx(40), fraction))
            background.translationX = lerp(-dpToPx(10), 0, fraction)
        }
        title.updateMargin(lerpInt(dpToPx(7), dpToPx(17), fraction))

        // Title and artist scale from 1 to 1.25 and shift 15dp right, and the artist also moves
        // 3dp down.
        title.updateAllScale(lerp(1, 1.25, fraction))
        artist.updateAllScale(lerp(1, 1.25, fraction))
        title.translationX = lerp(0, dpToPx(15), fraction)
        artist.translationX = lerp(0, dpToPx(15), fraction)
        artist.translationY = lerp(0, dpToPx(3), fraction)

        progressView.layoutParams = progressView.layoutParams.apply {
            height = lerpInt(dpToPx(45), dpToPx(125), fraction)
        }

        // Both shape builders are rebuilt on every frame, with shadow and outline radius going
        // from 0 to 12.
        ShapeBackgrounds.fillBuilderWithColor(R.color.black_bg_color)
                .withShadowRadius(lerp(0, 12, fraction))
                .applyTo(backgroundView)
        ShapeBackgrounds.newElevationBuilder()
                .withOutlineRadius(lerp(0, 12, fraction))
                .withElevation(3f)
                .applyTo(backgroundView)

        // Item alpha follows the fraction directly, so the reverse pass fades them back out.
        currentItems.forEach { it.setAlpha(fraction) }
    }


}
