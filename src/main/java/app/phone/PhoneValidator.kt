/*
 * Only "+86" numbers are checked, as a full match of ClipboardHelper.phonePattern(); other codes
 * pass.
 */
package app.phone

import app.util.ClipboardHelper

object PhoneValidator {

    fun isValidForCountry(countryCode: String, phone: String): Boolean = when {
        countryCode == "+86" -> {
            ClipboardHelper.phonePattern().matcher(phone).matches()
        }
        else -> true
    }
}
