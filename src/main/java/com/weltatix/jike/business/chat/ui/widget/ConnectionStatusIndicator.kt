/*
 * A full-width, 24dp text strip showing the chat connection state as white text on a
 * state-coloured background at half opacity. attachTo adds it to a container only when
 * ChatFeatures.isGoldenEarth() returns true. The view subscribes to the event bus only while
 * attached to a window. Because the subscription is sticky, it gets the latest ConnectionEvent as
 * soon as it registers and repaints on the main thread for each later one. Connecting and
 * reconnecting show yellow, connected shows green, and disconnected shows red.
 */
package com.weltatix.jike.business.chat.ui.widget

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import android.view.Gravity
import android.view.ViewGroup
import com.weltatix.jike.R
import com.weltatix.jike.business.chat.domain.ChatConnection
import com.weltatix.jike.business.chat.domain.ChatFeatures
import com.weltatix.jike.business.chat.event.ConnectionEvent
import com.weltatix.jike.core.da.view.DaTextView
import com.weltatix.jike.core.util.DisplayUtils
import com.weltatix.jike.global.EventBusHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ConnectionStatusIndicator(context: Context) : DaTextView(context) {
    /**
     * Colours are resolved once at construction from the view's context.
     */
    private val greenColor = ContextCompat.getColor(context, R.color.jike_green)
    private val yellowColor = ContextCompat.getColor(context, R.color.jike_yellow)
    private val redColor = ContextCompat.getColor(context, R.color.jike_red)

    companion object {
        // @JvmStatic lets Java callers invoke attachTo directly on the class.
        @JvmStatic
        fun attachTo(container: ViewGroup) {
            if (ChatFeatures.isGoldenEarth()) {
                val indicator = ConnectionStatusIndicator(container.context)
                val width = ViewGroup.LayoutParams.MATCH_PARENT
                // The height is converted from 24dp to pixels, and the width fills the container.
                val height = DisplayUtils.dpToPx(24f)
                val lp = ViewGroup.LayoutParams(width, height)
                container.addView(indicator, lp)
            }
        }
    }

    init {
        setTextSize(12f)
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER
        // Half alpha fades the text as well as the background.
        alpha = 0.5f
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration is paired with window attachment so a detached strip receives no events.
        EventBusHelper.register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBusHelper.unregister(this)
    }

    /**
     * Sticky delivery shows the current state right after attaching, without waiting for the next
     * change; MAIN mode keeps the text and colour updates on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: ConnectionEvent) {
        // These defaults remain if newState matches none of the four branches below.
        var status = "unknown"
        var statusColor = redColor
        when (event.newState) {
            ChatConnection.ConnectionState.CONNECTING -> {
                status = "连接中 ..."
                statusColor = yellowColor
            }
            ChatConnection.ConnectionState.RECONNECTING -> {
                status = "重连中 ..."
                statusColor = yellowColor
            }
            ChatConnection.ConnectionState.CONNECTED -> {
                status = "已连接 ..."
                statusColor = greenColor
            }
            ChatConnection.ConnectionState.DISCONNECTED -> {
                status = "已断连 ..."
                statusColor = redColor
            }
        }
        text = status
        setBackgroundColor(statusColor)

    }
}
