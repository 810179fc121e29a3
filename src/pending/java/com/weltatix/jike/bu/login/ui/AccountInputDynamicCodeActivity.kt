/*
 * Screen where the user types an SMS verification code for a phone number and a code action, both
 * taken from the intent. setupContent shows the number, starts the resend countdown and lets
 * tvState request a new code, which restarts the countdown. Submitting verifies the code, or logs
 * in for PHONE_MIX_LOGIN, then routes by the result and the action and finishes.
 */
package com.weltatix.jike.bu.login.ui

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import butterknife.BindView
import com.jakewharton.rxbinding3.view.clicks
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.bu.login.widget.PhoneNumberFormatter
import com.weltatix.jike.bu.login.widget.VerifyCodeView
import com.weltatix.jike.core.util.GlobalContext
import com.weltatix.jike.global.RgNaviKt
import com.weltatix.jike.net.api.AccountApi
import com.weltatix.jike.util.ResUtil
import com.weltatix.jike.util.bindToLifecycle
import java.util.Locale

class AccountInputDynamicCodeActivity : BaseLoginActivity() {

    @BindView(R.id.verifyCodeView)
    lateinit var verifyCodeView: VerifyCodeView
    @BindView(R.id.tvState)
    lateinit var tvState: TextView

    private var phone: String = ""
    private var countryCode: String = ""
    private var codeAction: String = ""

    override fun getPageName() = PageName.ACCOUNT_INPUT_DYNAMIC_CODE
    override fun getFocusEditText() = verifyCodeView.etDown

    override fun parseIntent(intent: Intent): Boolean {
        phone = intent.getStringExtra("phone") ?: ""
        countryCode = intent.getStringExtra("countryCode") ?: ""
        codeAction = intent.getStringExtra("codeAction") ?: ""
        // Accepts the intent if any one of the three extras is non-empty, so a missing phone alone
        // does not reject it.
        return phone.isNotEmpty() || countryCode.isNotEmpty() || codeAction.isNotEmpty()
    }

    override fun getLayoutRes() = 2131558428

    override fun setupContent() {
        super.setupContent()
        tvSubtitle?.text = GlobalContext.format(2131886218, countryCode, PhoneNumberFormatter.format(phone))
        tvState.clicks().bindToLifecycle(this).subscribe {
            AccountApi.sendSmsCode(countryCode, phone, codeAction).bindToLifecycle(this)
                    .subscribe { setupResendCountdown() }
        }

        setupResendCountdown()

        verifyCodeView.actionClick = {
            val obs = if ("PHONE_MIX_LOGIN" == codeAction) {
                AccountApi.phoneMixLogin(countryCode, phone, verifyCodeView.code)
            } else {
                AccountApi.verifySmsCode(countryCode, phone, verifyCodeView.code)
            }
            obs.doOnNext {
                setResult(Activity.RESULT_OK)
                if (it || "RESET_PASSWORD" == codeAction) {
                    RgNaviKt.startActivity(activity(), Intent(activity(), ResetPasswordActivity::class.java)
                            .putExtra("codeAction", codeAction))
                } else if ("BIND_PHONE_AUTH" == codeAction) {
                    RgNaviKt.startNativeBindPhone(activity(), BindPhoneFragment().title(GlobalContext.string(R.string.modify_phone)))
                }
                finish()
            }.bindToLifecycle(this).subscribe()
        }
    }

    /**
     * Builds HTML for the countdown label. At 0 it is only an accent-colored resend prompt.
     * Otherwise, for 45, it reads the hint text, an accent "45s", a non-breaking space, then the
     * rest of the hint, with the number formatted under Locale.CHINA.
     */
    private fun getResendHint(seconds: Int): String {
        val colorAccent = ResUtil.getColor(2131099800)
        if (0 == seconds) {
            return "<font color=\"${colorAccent}\">重新发送</font>"
        }
        val colorHint = ResUtil.getColor(2131099820)
        return String.format(Locale.CHINA,
                "<font color=\"%s\">没收到验证码？</font><font color=\"%s\">%ds</font>&#160;<font color=\"%s\">以后可重新发送</font>",
                colorHint, colorAccent, seconds, colorHint)
    }

    private fun setupResendCountdown() {
        PhoneNumberFormatter.startCountdown(this, tvState, ::getResendHint)
    }
}
