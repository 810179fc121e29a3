/*
 * Holds a single enable flag, which is false unless set.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import androidx.annotation.Keep

@Keep
class HybridPayloadKeepAwake(
    var enable: Boolean = false
)
