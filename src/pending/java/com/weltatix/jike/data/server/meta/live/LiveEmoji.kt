/*
 * Describes a live emoji by key and image url, with a count that defaults to zero.
 */
package com.weltatix.jike.data.server.meta.live

import androidx.annotation.Keep

@Keep
data class LiveEmoji(
    val key: String,
    val url: String,
    val count: Int = 0,
) {
    companion object {
        /**
         * Builds a fixed sample instance whose count is zero.
         */
        fun getSample(): LiveEmoji {
            return LiveEmoji(
                "FpWuxP1ZNpCB6O62W6bDV3WhqyVk.png",
                "https://cdn.example/FpWuxP1ZNpCB6O62W6bDV3WhqyVk.png",
                0
            )
        }
    }
}
