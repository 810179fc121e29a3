/*
 * Pairs a private id with SSO user info; create returns null when either argument is null.
 */
package account.setting

import com.weltatix.jike.library.data.server.meta.user.SsoUserInfo

data class ThirdAccount(
        private val id: String,
        val userInfo: SsoUserInfo
) {

    companion object {
        fun create(id: String?, info: SsoUserInfo?): ThirdAccount? {
            if (id != null && info != null) {
                return ThirdAccount(id, info)
            }
            return null
        }
    }
}
