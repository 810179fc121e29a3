/*
 * A phone and password login input: its action calls actionClick straight away when the password
 * field is hidden, and otherwise only after ValidationUtils.isValidPassword accepts the trimmed
 * password.
 */
package com.weltatix.jike.bu.login.widget

import android.content.Context
import android.util.AttributeSet
import com.weltatix.jike.R
import com.weltatix.jike.util.ValidationUtils

class PhonePasswordLoginView : PhoneLoginView {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
            super(context, attrs, defStyleAttr)

    override fun getLayoutId() = R.layout.view_phone_password_login

    override fun onActionPerformed() {
        val editText = etDown ?: return
        // A password field that is not shown is never validated.
        if (!editText.isShown) {
            actionClick()
            return
        }
        if (ValidationUtils.isValidPassword(password)) {
            actionClick()
        } else {
            // An invalid password shows an error on the field and skips actionClick.
            PhoneNumberFormatter.showError(editText, R.string.error_password_invalid)
        }
    }

    val password: String
        get() = etDown?.text.toString().trim()
}
