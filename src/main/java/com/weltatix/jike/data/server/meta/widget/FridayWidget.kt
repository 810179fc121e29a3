/*
 * Holds one Medium for a widget; @Keep preserves it through code shrinking.
 */
package com.weltatix.jike.data.server.meta.widget

import androidx.annotation.Keep

@Keep
data class FridayWidget(
        val medium: Medium
)
