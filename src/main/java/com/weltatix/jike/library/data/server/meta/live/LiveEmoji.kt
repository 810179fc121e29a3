/*
 * Emoji entry identified by key and image url, with a count that defaults to zero.
 */
package com.weltatix.jike.library.data.server.meta.live

import androidx.annotation.Keep

@Keep
data class LiveEmoji(
    val key: String,
    val url: String,
    val count: Int = 0
) {
    companion object {
        /**
         * Builds a fixed fallback emoji, and leaves count at its default of 0.
         */
        fun createDefault() = LiveEmoji(
            "FpWuxP1ZNpCB6O62W6bDV3WhqyVk.png",
            "https://cdn.liveapp.example/FpWuxP1ZNpCB6O62W6bDV3WhqyVk.png"
        )
    }
}
