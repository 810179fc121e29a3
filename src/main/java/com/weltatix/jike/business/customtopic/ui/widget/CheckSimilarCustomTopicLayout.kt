/*
 * Shows an expandable panel, with its inner view tinted by the black_ar20 colour, that opens or
 * closes by animating its own layout height. Setup binds the views and stores the full height,
 * which is the check_similar_custom_topic_height dimension plus the top and bottom padding.
 * animateExpand then runs a 200 ms animator between 0 and that height. The view's visibility is
 * the only record of whether it is open: it is set to VISIBLE when an animation starts and to GONE
 * when a collapse ends.
 */
package com.weltatix.jike.business.customtopic.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator

import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart

import butterknife.BindView
import butterknife.ButterKnife

import com.weltatix.jike.R
import com.weltatix.jike.core.da.view.DaFrameLayout
import com.weltatix.jike.widget.view.ViewStyler

import org.jetbrains.anko.dimen

class CheckSimilarCustomTopicLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : DaFrameLayout(context, attrs, defStyleAttr) {

    /**
     * Stays 0 in the layout preview, because setup returns before this is computed, so animations
     * there run from 0 to 0.
     */
    private var expandedHeight = 0

    @BindView
    lateinit var contentView: View

    /**
     * One interpolator instance is shared by every animator this view starts.
     */
    private val interpolator = AccelerateInterpolator()
    init {
        initView()
    }

    private fun initView() {
        View.inflate(context, R.layout.layout_check_similar_custom_topic, this)
        // In the preview, binding and styling are skipped, so contentView is never initialised
        // there.
        if (isInEditMode) {
            return
        }
        ButterKnife.bind(this)
        ViewStyler.background(R.color.black_ar20)
                .applyTo(contentView)
        // For example, a 48px dimension with 8px top and 8px bottom padding gives 64.
        expandedHeight = dimen(R.dimen.check_similar_custom_topic_height) + paddingTop + paddingBottom
    }

    /**
     * 展开存在同名话题布局
     */
    fun animateExpand(expand: Boolean) {
        // The view's own visibility is taken as the current expanded state. A request matching it
        // does nothing, so repeated calls start no second animator.
        val expanded = visibility == View.VISIBLE
        if (expanded == expand) {
            return
        }
        // Expanding runs 0→expandedHeight (for example 0→64), and collapsing runs the reverse.
        val animator = ValueAnimator.ofInt(if (expand) 0 else expandedHeight, if (expand) expandedHeight else 0)
        animator.interpolator = interpolator
        animator.duration = 200
        animator.addUpdateListener {
            layoutParams.height = it.animatedValue as Int
            // The height is changed in place on the existing params, so a relayout request is what
            // makes each frame take effect.
            requestLayout()
        }
        animator.doOnStart { visibility = View.VISIBLE }
        // Until a collapse ends, the view still counts as expanded, so an expand request made
        // during a collapse returns early.
        animator.doOnEnd { if (!expand) visibility = View.GONE }
        animator.start()

    }
}
