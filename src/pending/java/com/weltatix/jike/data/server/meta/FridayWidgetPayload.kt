/*
 * Font colour and image URL for one Friday widget size.
 */
package com.weltatix.jike.data.server.meta

import androidx.annotation.Keep

@Keep
data class FridayWidgetPayload(
		val fontColor: String,
		val imageUrl: String
)
