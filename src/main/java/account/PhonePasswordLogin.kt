/*
 * Login with area code, phone number and password, using the phone-and-password path. The phone
 * number is sent under the key mobilePhoneNumber.
 */
package account

data class PhonePasswordLogin(
    val areaCode: String,
    val phone: String,
    val password: String,
) : LoginRequest() {

    private val path = "/users/loginWithPhoneAndPassword"

    override fun path(): String {
        return path
    }

    override fun params(): Map<String, Any> {
        return mapOf(
            "areaCode" to areaCode,
            "mobilePhoneNumber" to phone,
            "password" to password,
        )
    }
}
