package com.weltatix.jike.bu.live.widget

import android.view.View

/** Shows a notice's view for duration ms, then hides it; cancel hides it at once. */
class NotifyTimer(private val view: View, private val duration: Long) {
    private val hide = Runnable { view.visibility = View.GONE }

    fun start() {
        view.removeCallbacks(hide)
        view.visibility = View.VISIBLE
        view.postDelayed(hide, duration)
    }

    fun cancel() {
        view.removeCallbacks(hide)
        hide.run()
    }
}
