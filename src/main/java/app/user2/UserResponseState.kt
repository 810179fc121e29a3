/*
 * Reads the registration, login and phone flags from a UserResponse once at construction, so later
 * changes to the response's user don't update them.
 */
package app.user2

import com.weltatix.jike.library.data.server.response.user.UserResponse

class UserResponseState(userResponse: UserResponse) {

    var userResponse: UserResponse = userResponse
        private set
    val notLoggedIn: Boolean
    private val hasPhone: Boolean
    private val registered: Boolean

    init {
        registered = userResponse.isRegister
        notLoggedIn = !this.userResponse.user.isLogin
        hasPhone = this.userResponse.user.hasPhone()
    }
}
