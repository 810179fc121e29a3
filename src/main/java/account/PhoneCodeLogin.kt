/*
 * Login with area code, phone number and SMS code, using the mixed phone login path. The phone
 * number is sent under the key mobilePhoneNumber.
 */
package account

data class PhoneCodeLogin(
    val areaCode: String,
    val phone: String,
    val smsCode: String,
) : LoginRequest() {

    private val path = "/users/mixLoginWithPhone"

    override fun path(): String {
        return path
    }

    override fun params(): Map<String, Any> {
        return mapOf(
            "areaCode" to areaCode,
            "mobilePhoneNumber" to phone,
            "smsCode" to smsCode,
        )
    }
}
