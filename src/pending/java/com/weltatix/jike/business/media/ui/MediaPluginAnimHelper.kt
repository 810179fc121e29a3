/*
 * Animates a media panel between a collapsed and an expanded layout. One ValueAnimator drives the
 * whole change. setExpanded flips or sets the expanded flag, then plays the animator forward (0 to
 * 1) or in reverse. Each frame sets margins, sizes, scales and translations of the bound views
 * from that fraction, then passes the fraction to the AnimatedViewItem list. Taps on the mask, or
 * on the background while collapsed, toggle the state, and a one-time progress tip appears after
 * the first expansion.
 */
package com.weltatix.jike.business.media.ui

import android.animation.Animator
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
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.jakewharton.rxbinding2.view.clicks
import com.weltatix.jike.R
import com.weltatix.jike.core.AppContext
import com.weltatix.jike.core.util.ScreenUtil
import com.weltatix.jike.ktx.common.applyPadding
import com.weltatix.jike.ktx.common.setScale
import com.weltatix.jike.ktx.common.setSize
import com.weltatix.jike.rx.bindLifecycle
import com.weltatix.jike.view.widget.fadeInAnimator
import com.weltatix.jike.view.widget.fadeOutAnimator
import com.weltatix.jike.widget.view.ViewStyler
import io.reactivex.Observable
import org.jetbrains.anko.dip

class MediaPluginAnimHelper(private val rootView: View) {

    private val rootContext: Context
        get() = rootView.context

    /**
     * Updated before the animator starts, so the start and end listeners receive the target state
     * rather than the previous one.
     */
    var expanded = false
        private set

    @BindView(R.id.v_close)
    lateinit var closeExpand: View
    @BindView(R.id.v_background)
    lateinit var background: View
    @BindView(R.id.iv_close)
    lateinit var ivClose: View
    @BindView(R.id.v_mask)
    lateinit var maskView: View
    @BindView(R.id.gl)
    lateinit var guideline: Guideline
    @BindView(R.id.iv_media_cover)
    lateinit var ivMediaCover: ImageView
    @BindView(R.id.tv_media_title)
    lateinit var tvMediaTitle: TextView
    @BindView(R.id.tv_media_artist)
    lateinit var tvMediaArtist: TextView
    @BindView(R.id.v_media_background)
    lateinit var ivMediaBackground: View
    @BindView(R.id.v_media_progress)
    lateinit var mediaProgress: View
    @BindView(R.id.tv_media_move_tip)
    lateinit var tvMediaMoveTip: TextView
    @BindView(R.id.iv_topic)
    lateinit var ivTopic: ImageView
    @BindView(R.id.tv_topic)
    lateinit var tvTopic: TextView
    @BindView(R.id.v_delete)
    lateinit var ivDelete: View
    @BindView(R.id.rv_media_panel)
    lateinit var recyclerView: RecyclerView
    @BindView(R.id.tv_time)
    lateinit var tvTime: TextView

    /**
     * Views whose extra animation is delegated; each receives the start, per-frame fraction and
     * end callbacks in list order.
     */
    private val items: MutableList<AnimatedViewItem> = mutableListOf()

    /**
     * Declared before init, so this initializer runs before ButterKnife.bind. That only works
     * because the views are read inside listeners, which run once an animation plays. Fraction 0
     * is the collapsed layout and 1 is the expanded one; reverse() replays the same frames from 1
     * down to 0.
     */
    private val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 360
        interpolator = AccelerateDecelerateInterpolator()
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator?) {
            }

            override fun onAnimationEnd(p0: Animator?) {
            }

            override fun onAnimationCancel(p0: Animator?) {
            }

            override fun onAnimationStart(p0: Animator?) {
                items.forEach {
                    it.onAnimStart(expanded)
                }
            }
        })
        addUpdateListener {
            val f = it.animatedValue as Float

            //编辑器
            guideline.layoutParams = (guideline.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Moves from 45 dp to 36% of screen height. With density 2 on a 2000 px screen at
                // f = 0.5, this is 90 + 0.5 * (720 - 90) = 405 px.
                guideBegin = 45.dipToPx().lerpInt((ScreenUtil.screenHeight() * 0.36).toInt(), f)
            }
            ivClose.apply {
                alpha = 1 - f
                translationX = 0.lerp(dip(-25), f)
            }
            ivMediaCover.apply {
                layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = 7.dipToPx().lerpInt(37.dipToPx(), f)
                    bottomMargin = 7.dipToPx().lerpInt(10.dipToPx(), f)
                    marginStart = 25.dipToPx().lerpInt(10.dipToPx(), f)
                    height = 30.dipToPx().lerpInt(45.dipToPx(), f)
                    width = 30.dipToPx().lerpInt(45.dipToPx(), f)
                }
            }
            ivMediaBackground.apply {
                setSize(25.dipToPx().lerpInt(40.dipToPx(), f),
                        25.dipToPx().lerpInt(40.dipToPx(), f))
                translationX = (-10.dipToPx()).lerp(0, f)
            }
            tvMediaTitle.apply {
                applyPadding(7.dipToPx().lerpInt(17.dipToPx(), f))
                setScale(1.lerp(1.25, f))
                // Shifts right by half the width that the 1.25 scale adds, e.g. 25 px for a 200 px
                // wide title at f = 1.
                translationX = 0.lerp(tvMediaTitle.width * 0.25f / 2, f)
            }
            tvMediaArtist.apply {
                setScale(1.lerp(1.25, f))
                translationX = 0.lerp(tvMediaArtist.width * 0.25f / 2, f)
            }
            mediaProgress.apply {
                layoutParams = layoutParams.apply {
                    height = 45.dipToPx().lerpInt(92.dipToPx(), f)
                }
            }

            // The corner radius grows from 0 to 12 with the fraction; the styler is rebuilt and
            // applied on every frame.
            ViewStyler
                    .withColor(R.color.jike_background_white)
                    .cornerRadius(0.lerp(12, f))
                    .corners(3)
                    .applyTo(background)

            items.forEach {
                it.onAnimUpdate(f)
            }
        }
        // Runs after both forward and reverse plays, so the tip check tests expanded to act only
        // after an expansion. The preference is written at once, so the tip is shown a single
        // time.
        addListener(onEnd = {
            items.forEach {
                it.onAnimEnd(expanded)
            }

            //第一次收起editor，显示滑动进度条的tip
            if (expanded && !AppContext.preferences().get("show_move_change_progress_tip", false)) {
                AnimatorSet().apply {
                    playSequentially(
                            tvMediaArtist.fadeOutAnimator(true),
                            tvMediaMoveTip.fadeInAnimator(500)
                    )
                    start()
                }
                AppContext.preferences().put("show_move_change_progress_tip", true)
            }
        })
    }

    /**
     * Acts only while the tip is visible, so calling it on every tap or touch changes nothing once
     * the tip is gone.
     */
    private fun swapTipVisibility() {
        if (tvMediaMoveTip.visibility == View.VISIBLE) {
            tvMediaArtist.visibility = View.VISIBLE
            tvMediaMoveTip.visibility = View.GONE
        }
    }

    init {
        // Must come first in this block, because every lateinit view used below is assigned here.
        ButterKnife.bind(this, rootView)
        // taps on the background only count while collapsed, taps on the mask always toggle
        Observable.merge(background.clicks().filter { !expanded },
                maskView.clicks())
                .bindLifecycle(rootView)
                .subscribe {
                    // Resets the tip before toggling, so the tip stays visible only until the next
                    // interaction after it appears.
                    swapTipVisibility()
                    setExpanded()
                }

        mediaProgress.setOnTouchListener { _, _ ->
            swapTipVisibility()
            // Returning false leaves the touch unconsumed, so the progress view still handles it
            // itself.
            false
        }

        items.addAll(listOf(
                AnimatedViewItem(maskView),
                AnimatedViewItem(ivDelete),
                AnimatedViewItem(ivTopic),
                AnimatedViewItem(tvTopic),
                AnimatedViewItem(ivMediaBackground)
        ))
    }

    private fun Number.lerp(endValue: Number, progress: Float): Float {
        // Linear interpolation: 7.lerp(37, 0.5) gives 7 + 0.5 * 30 = 22, and progress outside 0..1
        // extrapolates.
        return this.toFloat() + progress * (endValue.toFloat() - this.toFloat())
    }

    private fun Int.lerpInt(endValue: Int, progress: Float): Int {
        // toInt truncates, so 10.lerpInt(15, 0.5) gives 12, not 13.
        return this.lerp(endValue, progress).toInt()
    }

    private fun Int.dipToPx(): Int {
        // Uses the root view's context density, so every size above scales with the device.
        return rootContext.dip(this)
    }

    fun setExpanded(expand: Boolean? = null) {
        // Ignored while an animation runs, so rapid taps cannot flip the flag mid-play and leave
        // the layout out of step with it.
        if (animator.isRunning) {
            return
        }
        // null toggles the current state, while true or false forces it. Forcing the current state
        // replays that direction anyway.
        expanded = expand ?: !expanded

        if (expanded) {
            animator.start()
        } else {
            animator.reverse()
        }

        // Shown only while collapsed, and it switches at once rather than when the animation ends.
        closeExpand.visibility = if (expanded) View.GONE else View.VISIBLE
    }

}
