/*
 * Describes what a gift is aimed at: target id and type, the user, and an optional preset gift.
 */
package app.gift2

import com.weltatix.jike.library.data.server.meta.user.User

data class GiftModel(
        val targetId: String,
        val targetType: String,
        val user: User,
        val preConfigModel: GiftPreConfigModel? = null)
