/*
 * Holds a recharge panel's title with an optional description, an amount that defaults to 0, and a
 * gift.
 */
package recharge

import app.gift2.GiftModel

data class RechargeModel(
    val title: String,
    val desc: String? = null,
    val rechargeAmount: Int = 0,
    val giftModel: GiftModel? = null
)
