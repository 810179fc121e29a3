/*
 * Holds a vibration duration as a Long, which is zero by default.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import androidx.annotation.Keep

@Keep
class HybridPayloadVibrate(
        var duration: Long = 0
)
