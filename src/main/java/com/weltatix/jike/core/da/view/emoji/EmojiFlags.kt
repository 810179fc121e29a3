package com.weltatix.jike.core.da.view.emoji

import androidx.emoji2.text.EmojiCompat

/**
 * Whether text may go through EmojiCompat: only once it is configured and its font has loaded
 * (EmojiCompat.get() throws before init).
 */
object EmojiFlags {
    val enabled: Boolean
        get() = EmojiCompat.isConfigured() && EmojiCompat.get().loadState == EmojiCompat.LOAD_STATE_SUCCEEDED
}
