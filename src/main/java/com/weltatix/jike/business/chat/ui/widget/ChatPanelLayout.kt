package com.weltatix.jike.business.chat.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.weltatix.jike.data.neo.server.meta.chat.Sticker

/**
 * Written from its callers (no version holds it; business/chat/ui ConversationDetailFragment and its _ViewBinding,
 * and KeyboardHandler, which closes it): the panel of stickers below a chat's input; a sticker tapped there is sent.
 */
class ChatPanelLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val laySticker = StickerLayout(context)

    init {
        addView(laySticker, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setOnSendSticker(onSendSticker: (Sticker) -> Unit) {
        laySticker.onStickerSelect = onSendSticker
    }
}
