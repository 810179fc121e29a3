/*
 * Starts the forgot-password flow from phoneCodeLoginView's country code, phone and SMS code
 * input. getCodeClick requests a FORGET_PASSWORD code and reports back through the success
 * callback. actionClick verifies the code, then opens ResetPasswordActivity with the extras its
 * FORGET_PASSWORD branch requires and closes this page.
 */
package com.weltatix.jike.bu.login.ui

import android.content.Intent
import android.widget.EditText
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.bu.login.widget.PhoneCodeLoginView
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.network.api.AccountApi
import com.weltatix.jike.util.bindLifecycle

class RetrievePasswordActivity : BaseLoginActivity() {

    override val layoutRes: Int
        get() = R.layout.activity_retrieve_password
    @BindView(R.id.phone_code_login_view)
    lateinit var phoneCodeLoginView: PhoneCodeLoginView

    override
    val focusEditText: EditText?
        get() {
            return this.phoneCodeLoginView.etUp
        }

    override fun setupContent() {
        super.setupContent()
        // success is invoked only after sendSmsCode yields a result.
        phoneCodeLoginView.getCodeClick = { success ->
            AccountApi.sendSmsCode(phoneCodeLoginView.countryCode, phoneCodeLoginView.phone, "FORGET_PASSWORD")
                    .bindLifecycle(this)
                    .c { success() }
        }
        phoneCodeLoginView.actionClick = {
            AccountApi.verifySmsCode(phoneCodeLoginView.countryCode, phoneCodeLoginView.phone, phoneCodeLoginView.trimmedInput)
                    .bindLifecycle(this)
                    .c {
                        // Country code and phone are read from the view again after verification
                        // returns, so they hold its contents at that point, not at the time the
                        // request was sent.
                        val intent = Intent(self(), ResetPasswordActivity::class.java)
                                .putExtra("countryCode", phoneCodeLoginView.countryCode)
                                .putExtra("phone", phoneCodeLoginView.phone)
                                .putExtra("codeAction", "FORGET_PASSWORD")
                        Navigator.launch(self(), intent)
                        finish()
                    }
        }
    }
}
