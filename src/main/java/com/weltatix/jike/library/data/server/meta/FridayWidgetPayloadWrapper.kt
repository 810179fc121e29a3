/*
 * Medium and small widget payloads plus an optional special flag.
 */
package com.weltatix.jike.library.data.server.meta

import androidx.annotation.Keep

@Keep
data class FridayWidgetPayloadWrapper(
        val medium: FridayWidgetPayload,
        val small: FridayWidgetPayload,
        val isSpecial: Boolean?
)
