package com.weltatix.jike.bu.widget

import android.content.Context
import app.widget2.sendWidgetBroadcast

/**
 * Asks every home-screen widget provider of this app to fetch fresh data.
 */
class JikeWidgetBroadcastHelper(private val context: Context) {

    fun broadcastUpdate() {
        context.sendWidgetBroadcast("com.ruguopapp.jike.widget.UPDATE")
    }
}
