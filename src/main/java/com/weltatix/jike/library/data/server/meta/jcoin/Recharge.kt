/*
 * One recharge option that pairs a coin count with a price and a product id.
 */
package com.weltatix.jike.library.data.server.meta.jcoin

import androidx.annotation.Keep
import com.weltatix.jike.library.data.server.meta.type.TypeNeo

@Keep
class Recharge(
        val coins: Int,
        val price: Int,
        val productId: String
) : TypeNeo() {
    /**
     * A transient selection flag that is false by default.
     */
    @Transient
    var hasSelected: Boolean = false
}
