/*
 * Carries an optional state string. The companion defines the start and completed values.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import androidx.annotation.Keep

@Keep
class HybridPayloadGuide(
        var state: String? = null
) {
    companion object {
        const val STATE_START = "start"
        const val STATE_COMPLETED = "completed"
    }
}
