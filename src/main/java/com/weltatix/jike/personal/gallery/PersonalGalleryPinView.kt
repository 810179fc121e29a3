/*
 * Shows a pinned two-line label: a small secondary line with an item's lastCursor and a large
 * primary line with its nextCursor, each in a text switcher that animates its changes. The view
 * starts GONE. bindItem fades it in and updates the text, while hideWithAnimation fades it out.
 * Neither starts a fade while the previous one, kept in animator, is still running. currentItem
 * records what is shown, so binding an equal item again changes nothing. setupViews installs the
 * factories that create the switchers' text views, so it runs from init before any text is set.
 */
package com.weltatix.jike.personal.gallery

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import app.view.animation.fadeIn
import app.view.animation.fadeOut
import ui.binding.TextSwitcherPairBinding
import com.weltatix.jike.R
import app.personal.PersonalGallery
import app.theme.color
import app.util.ViewBinder

class PersonalGalleryPinView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewBinder.inflate(TextSwitcherPairBinding::class.java, context, this, true)
    /**
     * Most recent fade animator, checked so that a new fade is never started on top of one still
     * running.
     */
    private var animator: ObjectAnimator? = null
    /**
     * Null until the first bindItem, which is how bindItem tells a first bind from an update.
     */
    private var currentItem: PersonalGallery? = null

    init {
        // Hidden until the first bindItem; hideWithAnimation acts only while the view is VISIBLE.
        visibility = View.GONE

        binding.secondarySwitcher.apply {
            inAnimation = AnimationUtils.loadAnimation(context, R.anim.personal_gallery_card_view_pin_in)
            outAnimation = AnimationUtils.loadAnimation(context, R.anim.personal_gallery_card_view_pin_out)
        }
        binding.primarySwitcher.apply {
            inAnimation = AnimationUtils.loadAnimation(context, R.anim.personal_gallery_card_view_pin_in)
            outAnimation = AnimationUtils.loadAnimation(context, R.anim.personal_gallery_card_view_pin_out)
        }
        setupViews(R.color.colorTransparentBlue, R.color.dullLightBlue, R.color.white)
    }

    fun hideWithAnimation() {
        // A running fade in either direction blocks this one, so a hide that arrives during a
        // fade-in is dropped.
        if (visibility == View.VISIBLE) {
            val runningAnimation = animator != null && animator!!.isRunning
            if (!runningAnimation) {
                animator = fadeOut(this)
            }
        }
    }

    fun bindItem(item: PersonalGallery) {
        if (visibility == View.GONE) {
            val running = animator != null && animator!!.isRunning
            if (!running) {
                animator = fadeIn(this)
            }
        }
        // An item equal to the current one leaves both lines untouched, though the fade-in above
        // may still have started.
        if (currentItem == item) {
            return
        }

        val current = currentItem
        // The first bind uses setCurrentText, which swaps the text without the in/out animations,
        // so initial values appear without animating.
        if (current == null) {
            binding.secondarySwitcher.setCurrentText(item.lastCursor)
            binding.primarySwitcher.setCurrentText(item.nextCursor)
            currentItem = item
            return
        }


        // Later binds animate only the line whose cursor changed; for example, if only nextCursor
        // differs, only the large primary line switches.
        if (current.lastCursor != item.lastCursor) {
            binding.secondarySwitcher.setText(item.lastCursor)
        }
        if (currentItem?.nextCursor != item.nextCursor) {
            binding.primarySwitcher.setText(item.nextCursor)
        }
        currentItem = item
    }


    /**
     * A ViewSwitcher holds at most two children and setFactory adds two, so the existing children
     * are removed first to allow calling this again with new colors.
     */
    fun setupViews(@ColorRes defaultBg: Int, @ColorRes defaultSmallText: Int, @ColorRes defaultLargeText: Int) {
        binding.apply {
            root.setBackgroundColor(context.color(defaultBg))
            secondarySwitcher.removeAllViews()
            primarySwitcher.removeAllViews()
            secondarySwitcher.setFactory {
                createSmallTextView(this@PersonalGalleryPinView, defaultSmallText)
            }
            primarySwitcher.setFactory {
                createLargeTextView(this@PersonalGalleryPinView, defaultLargeText)
            }
        }
    }

    /**
     * Builds the 12sp secondary line; pinView supplies the context used for both the view and the
     * color lookup.
     */
    private fun createSmallTextView(pinView: PersonalGalleryPinView, @ColorRes textColor: Int): View {
        return AppCompatTextView(pinView.context).apply {
            textSize = 12f
            setTextColor(pinView.context.color(textColor))
        }
    }

    /**
     * Builds the 16sp primary line, so the next cursor reads larger than the last one.
     */
    private fun createLargeTextView(pinView: PersonalGalleryPinView, @ColorRes textColor: Int): View {
        return AppCompatTextView(pinView.context).apply {
            textSize = 16f
            setTextColor(pinView.context.color(textColor))
        }
    }
}
