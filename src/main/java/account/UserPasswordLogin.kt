/*
 * Login with username and password, sending both under keys of the same names to /users/login.
 */
package account

data class UserPasswordLogin(
    val username: String,
    val password: String,
) : LoginRequest() {

    private val path = "/users/login"

    override fun path(): String {
        return path
    }

    override fun params(): Map<String, Any> {
        return mapOf(
            "username" to username,
            "password" to password,
        )
    }
}
