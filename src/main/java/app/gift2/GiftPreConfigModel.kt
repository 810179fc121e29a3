/*
 * Pairs a gift with a page index to preset a GiftModel.
 */
package app.gift2

import com.weltatix.jike.library.data.server.meta.jcoin.Gift

data class GiftPreConfigModel(
        val gift: Gift,
        val pageIndex: Int)
