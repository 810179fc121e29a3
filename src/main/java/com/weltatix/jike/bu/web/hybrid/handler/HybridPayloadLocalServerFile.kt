/*
 * Holds an optional file id, which is null when not given.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import androidx.annotation.Keep

@Keep
class HybridPayloadLocalServerFile(
        var fileId: String? = null
)
