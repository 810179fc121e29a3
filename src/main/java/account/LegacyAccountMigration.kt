/*
 * Migration that turns a stored legacy UserResponse into a LocalAccount through
 * LocalAccount.fromUserResponse, with deprecation warnings suppressed.
 */
package account

import com.weltatix.jike.library.data.server.meta.user.LocalAccount
import com.weltatix.jike.library.data.server.response.user.UserResponse

@Suppress("deprecation")
internal object LegacyAccountMigration : AccountMigration<UserResponse, LocalAccount>() {

    override fun convert(legacy: UserResponse): LocalAccount {
        return LocalAccount.fromUserResponse(legacy)
    }
}
