/*
 * Font colour and image URL for one widget size.
 */
package com.weltatix.jike.library.data.server.meta

import androidx.annotation.Keep

@Keep
data class FridayWidgetPayload(
        val fontColor: String,
        val imageUrl: String
)
