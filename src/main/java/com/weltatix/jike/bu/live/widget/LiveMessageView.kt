/*
 * Vertical block showing an emoji above a message, with both texts exposed as read-write
 * properties.
 */
package com.weltatix.jike.bu.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import databinding.LiveMessageBinding
import app.binding.ViewBindings

class LiveMessageView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    companion object {
        /**
         * Runs after init, so this TOP | CENTER_HORIZONTAL gravity replaces init's CENTER; only
         * the top padding changes, the other sides keep their values.
         */
        fun create(context: Context, topPadding: Int) = LiveMessageView(context).apply {
            setPadding(paddingLeft, topPadding, paddingRight, paddingBottom)
            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        }
    }

    private val binding = LiveMessageBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Reading or writing these properties goes to the text of the bound text views.
     */
    var emoji by ViewBindings.bindText(binding.tvEmoji)
    var message by ViewBindings.bindText(binding.tvMessage)

    init {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
    }
}
