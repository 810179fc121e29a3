/*
 * Wraps any value, possibly null, that is returned as a hybrid call result.
 */
package com.weltatix.jike.bu.web.hybrid

import androidx.annotation.Keep

@Keep
data class HybridPayloadResult(
        val result: Any?
)
