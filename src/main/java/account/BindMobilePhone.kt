/*
 * Request that binds a phone number to the current user; params sends phone under the key
 * mobilePhoneNumber.
 */
package account

data class BindMobilePhone(
        private val areaCode: String,
        private val phone: String,
        private val smsCode: String,
) : UserAction() {

    override val path = "/users/bindMobilePhone"

    override val params: Map<String, Any?>
        get() = mapOf("areaCode" to areaCode, "mobilePhoneNumber" to phone, "smsCode" to smsCode)
}
