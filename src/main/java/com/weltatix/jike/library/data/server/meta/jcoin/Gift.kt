/*
 * One purchasable gift with its name, picture, price, product id and lottie key.
 */
package com.weltatix.jike.library.data.server.meta.jcoin

import androidx.annotation.Keep
import com.weltatix.jike.library.data.server.meta.Picture
import com.weltatix.jike.library.data.server.meta.type.TypeNeo

@Keep
class Gift(
        val name: String,
        val picInfo: Picture,
        val price: Int,
        val productId: String,
        val lottieKey: String
) : TypeNeo() {
    /**
     * Marked transient, so serializers that skip transient fields leave it false after parsing.
     */
    @Transient
    var hasSelected: Boolean = false

    /**
     * Uses productId as the gift's identity instead of the base id.
     */
    override fun id(): String {
        return productId
    }
}
