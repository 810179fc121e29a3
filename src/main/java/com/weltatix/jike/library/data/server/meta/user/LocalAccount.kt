package com.weltatix.jike.library.data.server.meta.user

import androidx.annotation.Keep
import com.weltatix.jike.library.data.server.response.user.BanInfo
import com.weltatix.jike.library.data.server.response.user.TabIcons
import com.weltatix.jike.library.data.server.response.user.UserResponse

/**
 * The signed-in account as it is kept on the device: the user and the account-wide settings of
 * the login response. One-off parts of a response (register flag, relation users, doodles) are
 * not kept.
 */
@Keep
class LocalAccount(
    val user: User,
    val enabledFeatures: List<String>,
    val invisible: Boolean,
    val needSetPassword: Boolean,
    val banInfo: BanInfo?,
    val tabIcons: TabIcons?,
) {
    fun toUserResponse(): UserResponse = UserResponse(user).also {
        it.enabledFeatures = enabledFeatures
        it.invisible = invisible
        it.needSetPassword = needSetPassword
        it.banInfo = banInfo
        it.tabIcons = tabIcons
    }

    companion object {
        @JvmStatic
        fun fromUserResponse(response: UserResponse) = LocalAccount(response.user, response.enabledFeatures,
            response.invisible, response.needSetPassword, response.banInfo, response.tabIcons)
    }
}
