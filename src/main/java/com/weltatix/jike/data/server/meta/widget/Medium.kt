/*
 * Carries a font color and image URL as strings; either may be omitted at construction.
 */
package com.weltatix.jike.data.server.meta.widget

import androidx.annotation.Keep

@Keep
data class Medium(
        val fontColor: String = "",
        val imageUrl: String = ""
)
