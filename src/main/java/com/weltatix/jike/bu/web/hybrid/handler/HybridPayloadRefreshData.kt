/*
 * Holds a nullable key with no default, so it must always be passed.
 */
package com.weltatix.jike.bu.web.hybrid.handler

import androidx.annotation.Keep

@Keep
class HybridPayloadRefreshData(
        var key: String?
)
