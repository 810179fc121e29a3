/*
 * Carries a payment order id, provider name and untyped prepay data.
 */
package com.weltatix.jike.library.data.server.meta.jcoin

import androidx.annotation.Keep

@Keep
class AliPayInfo(
        val id: String,
        val prepayData: Any,
        val provider: String
)
