/*
 * Holds two string-keyed maps that default to empty rather than null.
 */
package com.weltatix.jike.library.data.server.meta.dynamicconfig

import androidx.annotation.Keep

@Keep
data class DcMessage(
        val likeLottie: Map<String, String> = emptyMap(),
        val endowLottie: Map<String, String> = emptyMap()
)
