/*
 * Pairs a payment provider with untyped prepay data and is kept from shrinking.
 */
package io.belvinor.android.pay.all

import androidx.annotation.Keep

@Keep
class PayInfo(
    val provider: PayProviderType,
    val prepayData: Any,
)
