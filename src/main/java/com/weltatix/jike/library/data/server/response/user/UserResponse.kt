/*
 * Wraps a User with account flags and optional ban, doodle, relation and tab-icon data. Login and
 * ban states are computed on each read rather than stored.
 */
package com.weltatix.jike.library.data.server.response.user

import androidx.annotation.Keep
import com.weltatix.jike.library.data.server.meta.user.User

@Keep
class UserResponse(
    val user: User,
) {
    var enabledFeatures: List<String> = ArrayList()
    var isRegister = false
    var invisible = false
    var needSetPassword = false
    var banInfo: BanInfo? = null
    var xmasDoodle: XmasDoodleResponse? = null
    var relationUsers: RelationUsers? = null

    var tabIcons: TabIcons? = null

    val isLogin
        get() = user.isLogin()

    /**
     * Any non-null BanInfo counts as banned, whatever its banStatus.
     */
    val isBanned get() = banInfo != null

    /**
     * Returns true only when both users compare equal and their login states also match.
     */
    fun isAccountEquals(other: UserResponse): Boolean {
        return user == other.user && isLogin == other.isLogin
    }
}
