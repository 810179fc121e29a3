/*
 * Runs a phone-number login where the user asks for an SMS code and is then sent on to the
 * code-entry screen. A link switches to password login and carries over the typed phone number and
 * country code. The back button asks for confirmation before the screen closes. Each pause sets a
 * shared visibility flag.
 */
package com.weltatix.jike.bu.login.ui

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.module.app.AppVisibilityState
import com.weltatix.jike.module.vendor.event.VendorUnbindEvent
import com.weltatix.jike.bu.login.widget.PhoneInputView
import com.weltatix.jike.core.dialog.ConfirmDialog
import com.weltatix.jike.library.data.server.meta.user.Sms
import com.weltatix.jike.network.api.AccountApi
import com.weltatix.jike.global.GlobalEventBus
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.util.DialogUtils
import com.weltatix.jike.util.RxUtils

class AccountLoginByDynamicCodeActivity : BaseLoginActivity() {
    override val layoutRes: Int
        get() = 2131558429
    override val pageName: PageName
        get() = PageName.ACCOUNT_LOGIN_BY_DYNAMIC_CODE
    override val focusEditText: EditText?
        get() = findViewById<PhoneInputView>(R.id.phoneInputView).etUp


    /**
     * Replaces the default back behaviour with a confirm dialog asking whether the user really
     * wants to skip logging in. The screen closes only when the dialog result is false, and it
     * posts a VendorUnbindEvent on the global bus first. Any other result keeps the user here.
     */
    override fun onBackPressed() {
        val dialog = ConfirmDialog.newBuilder(self)
                .negativeText("不用了")
                .positiveText("试试看")
                .message("真的不登录吗？只差一步，更多惊喜等着你噢")
                .build()
        RxUtils.bindProgress(DialogUtils.showConfirm(dialog), this).c {
            if (!it) {
                GlobalEventBus.post(VendorUnbindEvent())
                finish()
            }
        }

    }

    override fun setupContent() {
        super.setupContent()
        val phoneInputView = findViewById<PhoneInputView>(R.id.phoneInputView)
        val tvLoginWithPhonePassword = findViewById<TextView>(R.id.tvLoginWithPhonePassword)
        // Passes on the phone number and country code as they are at tap time, so the password
        // screen opens prefilled.
        RxUtils.bindProgress(f.g.a.c.a.b(tvLoginWithPhonePassword), this).c {
            Navigator.startActivity(this, Intent(this, AccountLoginByPasswordActivity::class.java)
                    .putExtra("phone", phoneInputView.phone())
                    .putExtra("countryCode", phoneInputView.countryCode()))
        }
        // Requests the code with the "PHONE_MIX_LOGIN" action and passes the same string on, so
        // the code-entry screen gets the action that issued the code.
        phoneInputView.setActionClick {
            RxUtils.bindProgress(AccountApi.getSmsCode(phoneInputView.countryCode(), phoneInputView.phone(), "PHONE_MIX_LOGIN")
                    .doOnNext { navigateToCodeInput("PHONE_MIX_LOGIN", it) }, this)
                    .a()
        }
    }

    /**
     * Reads the phone number and country code from the view again when the request succeeds, so
     * the extras hold the view's values at that moment. The type is "sign_up" when sms.isRegister
     * is true, otherwise "log_in". Calling finish afterwards removes this screen from the back
     * stack.
     */
    private fun navigateToCodeInput(codeAction: String, sms: Sms) {
        val phoneInputView = findViewById<PhoneInputView>(R.id.phoneInputView)
        Navigator.startActivity(self, Intent(self, AccountInputDynamicCodeActivity::class.java)
                .putExtra("phone", phoneInputView.phone())
                .putExtra("countryCode", phoneInputView.countryCode())
                .putExtra("codeAction", codeAction)
                .putExtra("type", if (sms.isRegister) "sign_up" else "log_in"))
        finish()
    }

    override fun onPause() {
        super.onPause()
        // This sets the flag on every pause, and nothing in this class clears it.
        AppVisibilityState.dynamicCodeLoginPaused = true
    }
}
