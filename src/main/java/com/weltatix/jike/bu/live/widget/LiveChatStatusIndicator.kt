/*
 * Shows the send state of a chat message. An error icon, which also acts as the retry button,
 * appears on FAIL. A progress indicator appears on SENDING. Both are hidden for any other state,
 * including null.
 */
package com.weltatix.jike.bu.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import sk.SendStatus
import databinding.LiveChatStatusIndicatorBinding
import app.util.ViewBinder

class LiveChatStatusIndicator(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding: LiveChatStatusIndicatorBinding =
            ViewBinder.inflate(LiveChatStatusIndicatorBinding::class.java, context, this, true)

    fun setOnRetryListener(retryListener: () -> Unit) {
        binding.ivError.apply {
            // Each call replaces the icon's click listener, so only the latest retry action runs.
            setOnClickListener {
                retryListener()
            }
        }
    }

    fun setSendState(state: SendStatus?) {
        binding.ivError.visibility = if (state == SendStatus.FAIL) View.VISIBLE else View.GONE
        binding.pbSending.visibility = if (state == SendStatus.SENDING) View.VISIBLE else View.GONE
    }

}
