package com.weltatix.jike.bu.live.widget

import android.graphics.Color

/** A notice shown over a live room's chat for duration ms: its title and content in the given colours. */
data class NotifyMessage(
    val title: String,
    val content: String,
    val duration: Long,
    val backgroundColor: Int = 0xCDE4583E.toInt(),
    val textColor: Int = Color.WHITE,
) {
    val text: String
        get() = "$title：$content"
}
