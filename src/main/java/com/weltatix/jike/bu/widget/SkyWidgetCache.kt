/*
 * Wraps a list of SkyWidgetPayload values as one keepable cache object.
 */
package com.weltatix.jike.bu.widget

import androidx.annotation.Keep
import com.weltatix.jike.library.data.server.meta.SkyWidgetPayload

@Keep
data class SkyWidgetCache(
    val payloads: List<SkyWidgetPayload>
)
