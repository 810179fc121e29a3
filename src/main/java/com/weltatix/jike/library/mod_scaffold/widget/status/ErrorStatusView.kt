/*
 * A status panel for errors with a retry button and a clickable message. The retry and error
 * callbacks live in fields that default to no-ops, so they can be set before or after showError.
 * The retry listener is installed once in init and reads the field on each click. showError
 * rebuilds the message with a colored suffix and ties the given throwable to its click. The image
 * is shown either centered or at the bottom.
 */
package com.weltatix.jike.library.mod_scaffold.widget.status

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.core.view.isGone
import androidx.core.view.isVisible

import app.errorview.config.ErrorStatusViewConfig
import app.shape.ShapeBackgrounds
import app.theme.getColor
import app.util.ViewBinder

import animation.DecorationUtils
import animation.ScaleAnimation

import databinding.ErrorStatusViewBinding

import com.weltatix.jike.library.mod_scaffold.R

class ErrorStatusView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding =
        ViewBinder.inflate(ErrorStatusViewBinding::class.java, this.context, this, true)

    /**
     * With the default, a retry click before setRetryAction does nothing.
     */
    private var retryAction: () -> Unit = { }
    private var errorHandler: (Throwable) -> Unit = { }

    init {
        ShapeBackgrounds.fillBuilderWithColor(R.color.bg_jikeYellow)
            .withMaxShadowRadius()
            .applyTo(binding.tvRetry)
        DecorationUtils.attachAnimation(binding.tvRetry, ScaleAnimation())
        // Reads retryAction at click time, so later setRetryAction calls apply without
        // re-registering.
        binding.tvRetry.setOnClickListener { retryAction() }
    }

    fun setErrorHandler(action: (Throwable) -> Unit) {
        errorHandler = action
    }

    fun setRetryAction(action: () -> Unit) {
        retryAction = action
    }

    fun showError(message: CharSequence, throwable: Throwable) {
        binding.tvMessage.apply {
            val text = SpannableStringBuilder().also {
                it.append(message)
                val foregroundSpan = ForegroundColorSpan(getColor(context, R.color.tint_jikeBlue))
                // Taken after the message, so the span covers only the suffix: for a 5-char
                // message it runs from 5 to 5 plus the suffix length.
                val startIndex = it.length
                it.append("  去诊断>")
                it.setSpan(foregroundSpan, startIndex, it.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            // Copied to an immutable SpannedString, so the span flag matters only while building.
            setText(SpannedString(text))
            // The throwable is captured now and errorHandler is read at click time; each showError
            // replaces both.
            setOnClickListener { errorHandler(throwable) }
        }
    }

    /**
     * Exactly one of the two images is shown.
     */
    fun setImageAtBottom(imageAtBottom: Boolean) {
        binding.ivCenter.isGone = imageAtBottom
        binding.ivBottom.isGone = !imageAtBottom
    }

    /**
     * The last two lines override the first two: showImage false hides both images, and true
     * matches setImageAtBottom, so imageAtBottom false shows ivCenter and hides ivBottom.
     */
    fun setViewConfig(config: ErrorStatusViewConfig) {
        binding.ivCenter.isGone = config.imageAtBottom
        binding.ivBottom.isGone = !config.imageAtBottom
        binding.ivCenter.isVisible = config.showImage && !config.imageAtBottom
        binding.ivBottom.isVisible = config.showImage && config.imageAtBottom
    }
}
