/*
 * Pairs Friday widget payloads for the medium and small sizes.
 */
package com.weltatix.jike.data.server.meta

import androidx.annotation.Keep

@Keep
data class FridayWidgetPayloadWrapper(
		val medium: FridayWidgetPayload,
		val small: FridayWidgetPayload
)
