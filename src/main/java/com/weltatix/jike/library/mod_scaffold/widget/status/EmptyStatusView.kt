/*
 * A status panel for empty content. It inflates its layout into itself and gives the action button
 * a yellow, shadowed background once in init. showAction reveals the button with a title and click
 * callback; setMessage sets the text and optionally an icon and vertical margins.
 */
package com.weltatix.jike.library.mod_scaffold.widget.status

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams

import app.shape.ShapeBackgrounds

import app.util.ViewBinder

import databinding.EmptyStatusViewBinding

import com.weltatix.jike.library.mod_scaffold.R

class EmptyStatusView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding =
        ViewBinder.inflate(EmptyStatusViewBinding::class.java, this.context, this, true)

    init {
        ShapeBackgrounds.fillBuilderWithColor(R.color.bg_jikeYellow)
            .withMaxShadowRadius()
            .applyTo(binding.tvAction)
    }

    fun showAction(title: String, action: () -> Unit) {
        binding.tvAction.apply {
            isVisible = true
            setText(title)
            // Each call replaces the previous listener.
            setOnClickListener { action() }
        }
    }

    /**
     * A null imageId or margin leaves the current icon or margins as they are; a margin of 24 sets
     * 24 px at both top and bottom.
     */
    fun setMessage(message: CharSequence, imageId: Int? = null, margin: Int? = null) {
        binding.tvMessage.text = message
        if (imageId != null) {
            binding.ivIcon.setImageResource(imageId)
        }
        if (margin != null) {
            // Fails if the root's layout params are not MarginLayoutParams.
            binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = margin
                bottomMargin = margin
            }
        }
    }
}
