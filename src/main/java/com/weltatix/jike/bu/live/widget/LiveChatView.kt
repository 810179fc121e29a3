package com.weltatix.jike.bu.live.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.ContextThemeWrapper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.account2.AccountHelper
import chat.LiveChatViewModel
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.live.LiveRoom
import com.weltatix.jike.library.data.server.meta.live.LiveRoomStats
import common.KeyboardController
import config.LiveChatConfig

/**
 * A live room's chat over its stream: the online count (tapping it opens the viewers), the notices, the chat list from
 * the server, and a line that opens the chat input.
 */
@SuppressLint("ViewConstructor")
class LiveChatView(context: Context, private val live: LiveRoom, private val input: KeyboardController) : LinearLayout(context) {
    private val stats = TextView(context)
    private val notify = LiveChatNotifyView(context)
    private val model = LiveChatViewModel(live)
    private val chats = LiveChatRv(ContextThemeWrapper(context, R.style.RgLiveMessage), live, model, LiveChatConfig.get())
    private val say = TextView(context).apply {
        text = "说点什么…"
        setOnClickListener { input.showKeyboard() }
    }
    private var onLiveClick: (LiveRoom) -> Unit = {}

    init {
        orientation = VERTICAL
        addView(stats)
        addView(notify)
        addView(chats, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        addView(say)
        stats.setOnClickListener { onLiveClick(live) }
        live.room?.let(::updateStats)
        chats.initOlderAdapter()
        notify.showWelcome(AccountHelper.instance.me)
    }

    fun setOnLiveClickListener(action: (LiveRoom) -> Unit) {
        onLiveClick = action
    }

    fun sendMessage(text: String) {
        chats.sendText(text)
    }

    /** Keeps the newest chats above the keyboard and its input. */
    fun onKeyboardHeightChanged(height: Int) {
        setPadding(paddingLeft, paddingTop, paddingRight, height)
    }

    fun updateStats(stats: LiveRoomStats) {
        this.stats.text = "${stats.audiences} 人在线"
    }

    fun setNotifyEnabled(enabled: Boolean) {
        notify.isVisible = enabled
    }
}
