/*
 * A recommendation list of TypeNeo items whose cardSize string selects big or small cards.
 */
package com.weltatix.jike.data.server.meta.recommend

import androidx.annotation.Keep

import com.weltatix.jike.library.data.server.meta.type.TypeNeo

@Keep
open class HorizontalRecommend : ListRecommend<TypeNeo>() {
    companion object {
        const val BIG = "BIG"
        const val SMALL = "SMALL"
    }

    var cardSize: String = SMALL

    /**
     * Only SMALL gets a divider; BIG and any unknown cardSize get none.
     */
    override fun hasBottomDivider() = isSmall()

    fun isBig() = cardSize == BIG
    fun isSmall() = cardSize == SMALL
}
