/*
 * Plays an intro overlay: it fades in, runs a scripted stroke animation across the glass view, and
 * then lets the user paint on the mask view. Mask updates from the animator and from the mask
 * view's callback all write into one local glassBitmaps value, and each update is passed to the
 * glass view through showBitmaps. A stroke longer than 300 or a click on textView fades the
 * overlay out and hides it.
 */
package com.weltatix.jike.bu.personal.xmas

import android.animation.Animator
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.util.Size
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.weltatix.jike.R
import ui.binding.XmasOverlayBinding
import app.shape.ShapeBackgrounds
import app.util.Timestamp
import app.util.ViewBinder
import xmas.MaskFactory
import xmas.MaskMaker
import xmas.XmasBitmaps

class XmasIntroView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    i: Int = 0
) : FrameLayout(context, set, i) {

    private val binding = ViewBinder.inflate(XmasOverlayBinding::class.java, this.context, this, true)

    private fun onDismissClick(view: View) {
        dismiss()
    }

    private fun hideRoot(binding: XmasOverlayBinding) {
        binding.root.visibility = View.GONE
    }

    internal fun playIntro(size: Size, bitmaps: XmasBitmaps) {
        binding.root.visibility = View.VISIBLE
        // Alpha is reset to 0 first because dismiss leaves the root at alpha 0, and without the
        // reset a second playIntro would not fade in.
        binding.root.alpha = 0f
        binding.root.animate()
            .alpha(1f)
            .setDuration(500L)
            .start()

        // Running state shared by the callback and animator closures; updates replace it with
        // copies rather than changing it in place.
        var glassBitmaps = bitmaps
        binding.glassView.showBitmaps(bitmaps)
        // Painting stays off until the stroke animation ends (see onAnimationEnd).
        binding.maskView.paintable = false
        binding.maskView.callback = object : MaskPainterView.Callback {
            override fun onStrokeEnd(length: Float) {
                // a long enough stroke dismisses the intro
                if (length > 300f) {
                    dismiss()
                }
            }

            override suspend fun awaitConfirm(): Boolean {
                return true
            }

            override fun canAddLength(length: Float): Boolean {
                return true
            }

            override fun onMaskChanged(mask: Bitmap) {
                // Live preview only swaps currentMask on the committed state and leaves
                // glassBitmaps itself unchanged.
                binding.glassView.showBitmaps(glassBitmaps.copy(currentMask = mask))
            }

            override fun onSubmit(mask: Bitmap) {
                val bitmap =
                    MaskMaker.applyAlphaMix(context, glassBitmaps, mask)
                // Built from the original bitmaps argument, not from glassBitmaps, so prevMask
                // values set by the animator are not carried into the merged state.
                glassBitmaps = bitmaps.withMergedMask(bitmap)
                binding.glassView.showBitmaps(glassBitmaps)
            }
        }
        binding.textView.visibility = GONE

        ShapeBackgrounds
            .strokeBuilderWithColor(R.color.white10)
            .withStrokeWidth(1f)
            .withMaxCornerRadius()
            .applyTo(binding.textView)
        binding.textView.setOnClickListener(this::onDismissClick)
        // Each animation update delivers a mask, which is stored as prevMask together with the
        // time it arrived.
        val animator = MaskFactory.createStrokeAnimator(context, size)
            .createAnimator {
                glassBitmaps = glassBitmaps.copy(
                    prevMask = it,
                    prevMaskTime = Timestamp.now()
                )
                binding.glassView.showBitmaps(glassBitmaps)
            }
        // With a 1000 ms delay and a 6000 ms duration, painting is turned on about 7 s after
        // playIntro.
        animator.startDelay = 1000
        animator.duration = 6000
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                binding.maskView.paintable = true
            }

        })
        animator.start()

        // If the view is not attached, the animator is cancelled at once. Otherwise it is
        // cancelled on the first detach, and the listener removes itself.
        if (!ViewCompat.isAttachedToWindow(this)) {
            animator.cancel()
        } else {
            this.addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {

                }

                override fun onViewDetachedFromWindow(v: View) {
                    removeOnAttachStateChangeListener(this)
                    animator.cancel()
                }
            })
        }
    }

    /**
     * The root is hidden with GONE rather than removed, so playIntro can show it again.
     */
    fun dismiss() {
        binding.root.animate()
            .alpha(0f)
            .setDuration(500L)
            .withEndAction {
                hideRoot(binding)
            }
            .start()
    }
}
