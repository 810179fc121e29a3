/*
 * Holds one flag for whether a result is needed, false by default.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import androidx.annotation.Keep

@Keep
class HybridPayloadScan(
        var needResult: Boolean = false
)
