/*
 * Holds the order string for an Alipay app payment; @Keep stops shrinking from removing it.
 */
package io.belvinor.android.pay.ali

import androidx.annotation.Keep

@Keep
data class AliPayInfo(
    val orderInfo: String
)
