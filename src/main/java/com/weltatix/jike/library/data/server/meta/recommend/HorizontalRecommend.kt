/*
 * Holds a recommendation list of TypeNeo items whose string cardSize, SMALL by default, picks the
 * layout; only small cards report a bottom divider.
 */
package com.weltatix.jike.library.data.server.meta.recommend

import androidx.annotation.Keep
import com.weltatix.jike.library.data.server.meta.type.TypeNeo

@Keep
open class HorizontalRecommend : ListRecommend<TypeNeo>() {

    var cardSize = SMALL

    override fun hasBottomDivider() = isSmall

    val isBig get() = cardSize == BIG

    val isSmall get() = cardSize == SMALL

    companion object {
        const val BIG = "BIG"
        const val SMALL = "SMALL"
    }
}
