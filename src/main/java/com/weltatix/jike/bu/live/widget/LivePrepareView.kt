/*
 * Shows a 3, 2, 1 countdown and a cancel control in a vertical, horizontally centered layout
 * before a live show starts. The caller sets the cancel action, then runs startCountdown from a
 * coroutine, which suspends for about three seconds. The view is also a coroutine scope on the
 * main thread, and its job is cancelled when the view leaves the window.
 */
package com.weltatix.jike.bu.live.widget

import ak.LivePrepareBinding
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import cn.TouchFeedback
import cn.TouchFeedbackConfig
import com.weltatix.jike.R
import background.ViewBackgroundBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlin.coroutines.CoroutineContext

class LivePrepareView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs), CoroutineScope {

    /**
     * The job is cancelled in onDetachedFromWindow, so coroutines launched in this view's scope
     * stop on detach; a cancelled job cannot run new work after a reattach.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + Job()

    private val binding = LivePrepareBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        binding.tvCountdown.let {
            ViewBackgroundBuilder.tintDrawable(it, R.color.anakiwa)
        }
        binding.tvCancel.run {
            ViewBackgroundBuilder.colorRes(R.color.cell_color_focus).build().into(this)
            TouchFeedback.attach(this, TouchFeedbackConfig())
        }
    }

    /**
     * Each call replaces the earlier click listener, so only the latest action runs.
     */
    fun setCancelAction(action: () -> Unit) {
        binding.tvCancel.setOnClickListener {
            action()
        }
    }

    /**
     * Each number stays on screen for 1000 ms, and the call returns after "1" has been shown. If
     * the caller is cancelled, delay throws and the label keeps the last number.
     */
    suspend fun startCountdown() {
        for (i in 3 downTo 1) {
            binding.tvCountdown.text = i.toString()
            delay(1000)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        coroutineContext[Job]?.cancel()
    }
}
