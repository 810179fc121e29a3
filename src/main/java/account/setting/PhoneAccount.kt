/*
 * Pairs an area code with a phone number; create returns null unless both are non-null.
 */
package account.setting

data class PhoneAccount(
        val areaCode: String,
        val phone: String
) {

    companion object {
        fun create(areaCode: String?, phone: String?): PhoneAccount? {
            if (areaCode != null && phone != null) {
                return PhoneAccount(areaCode, phone)
            }
            return null
        }
    }
}
