package com.weltatix.jike.business.chat.ui

import android.app.Activity
import android.view.View
import app.util.KeyboardUtils
import app.util.KeyboardVisibilityObserver
import com.weltatix.jike.business.chat.ui.widget.ChatInputLayout
import com.weltatix.jike.business.chat.ui.widget.ChatPanelLayout

/**
 * Written from its caller (no version holds it; business/chat/ui ConversationDetailFragment): what opens below a
 * chat's input, the keyboard, the input's sticker panel or the chat panel. [onOpen] runs when the keyboard or the
 * sticker panel opens; [dismiss] closes whichever is open.
 */
class KeyboardHandler(private val activity: Activity, private val input: ChatInputLayout,
                      private val panel: ChatPanelLayout, onOpen: () -> Unit) {

    init {
        input.setOnExpandStickerLayout { onOpen() }
        KeyboardVisibilityObserver(activity).addListener { open, _ ->
            if (open) {
                onOpen()
            }
        }
    }

    /** Closes the sticker panel, the chat panel or the keyboard; whether one was open. */
    fun dismiss(): Boolean {
        if (input.hidePanel()) {
            return true
        }
        if (panel.visibility == View.VISIBLE) {
            panel.visibility = View.GONE
            return true
        }
        if (KeyboardUtils.isKeyboardOpen(activity)) {
            KeyboardUtils.hideKeyboard(activity)
            return true
        }
        return false
    }
}
