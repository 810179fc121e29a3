/*
 * Holds one log content string, which is empty by default.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import androidx.annotation.Keep

@Keep
class HybridPayloadLog(
        var content: String = ""
)
