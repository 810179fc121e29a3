/*
 * Holds a single file string that must be passed.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import androidx.annotation.Keep

@Keep
data class HybridPayloadBinaryFile(
        val file: String
)
