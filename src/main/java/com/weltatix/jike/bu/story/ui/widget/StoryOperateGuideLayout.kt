/*
 * A half-transparent full-size overlay that teaches the story gestures in two steps and is shown
 * only until the user finishes it once. The first tap hides the first group, shows the second
 * group and hides the overlay view. The second tap fades the guide out and saves the persisted
 * flag, so later calls to showGuide do nothing.
 */
package com.weltatix.jike.bu.story.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.view.animation.fadeIn
import app.view.animation.fadeOut
import com.weltatix.jike.R
import ui.binding.MediaGridBinding
import ui.graphics.withAlphaFraction
import app.rxlifecycle.PreferenceProperty
import app.theme.getColor
import app.util.ViewUtils

@SuppressLint("ClickableViewAccessibility")
class StoryOperateGuideLayout(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    private val binding: MediaGridBinding = MediaGridBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Stored under the key "story_operate_guide", so once it is set the guide stays hidden across
     * sessions.
     */
    private var hasShownStoryOperateGuide by PreferenceProperty("story_operate_guide", false)

    private var tapCount = 0

    init {
        setBackgroundColor(getColor(context, R.color.app_window_background).withAlphaFraction(0.5f))
        // The listener always returns true, so this layout consumes every touch while it is
        // visible.
        setOnTouchListener { view, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                if (tapCount == 0) {
                    binding.firstGroup.visibility = View.GONE
                    binding.secondGroup.visibility = View.VISIBLE
                    // tapCount only goes from 0 to 1, so every later ACTION_DOWN takes the
                    // fade-out branch.
                    tapCount++
                    binding.overlayView.alpha = 0F
                } else {
                    fadeOut()
                    hasShownStoryOperateGuide = true
                }
            }
            true
        }
        visibility = View.GONE
    }

    fun showGuide(listContainer: View, topDividerTopMargin: Int) {
        if (hasShownStoryOperateGuide || visibility == View.VISIBLE) {
            return
        }

        // The overlay's top margin and height follow the part of listContainer that is visible on
        // screen, moved down by topDividerTopMargin.
        val rect = ViewUtils.getVisibleRect(listContainer)
        binding.overlayView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = rect.top + topDividerTopMargin
            height = rect.height()
        }
        fadeIn()
    }

    /**
     * Intercepting everything keeps touches away from the child views, so only the touch listener
     * above handles taps.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return true
    }
}
