/*
 * Sets a new password, with codeAction choosing the request and the wording. parseIntent needs a
 * non-empty codeAction, and for FORGET_PASSWORD also the phone and countryCode extras.
 * setupContent then points passwordInputView's action at forgetPassword for that case, or at
 * resetPassword for the others. Every success path shows a toast and finishes through
 * onResetSuccess.
 */
package com.weltatix.jike.bu.login.ui

import android.content.Intent
import android.view.View
import android.widget.EditText
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.bu.login.widget.PhonePasswordLoginView
import com.weltatix.jike.network.api.AccountApi
import com.weltatix.jike.util.SceneToast
import com.weltatix.jike.util.bindLifecycle

/**
 * 重置密码的设置新密码页面
 */
class ResetPasswordActivity : BaseLoginActivity() {

    override val layoutRes: Int
        get() = R.layout.activity_reset_password
    @BindView(R.id.password_input_view)
    lateinit var passwordInputView: PhonePasswordLoginView

    @BindView(R.id.tv_skip)
    lateinit var tvSkip: View
    /**
     * Filled in parseIntent; phone and countryCode are read only for FORGET_PASSWORD and stay
     * empty otherwise.
     */
    private var codeAction = ""
    private var phone: String = ""
    private var countryCode: String = ""

    override val focusEditText: EditText?
        get() {
            return this.passwordInputView.etDown
        }

    override fun setupContent() {
        super.setupContent()
        // Skipping just closes the page without any request.
        f.g.a.c.a.b(tvSkip).bindLifecycle(this).c { finish() }
        when (codeAction) {
            "FORGET_PASSWORD" -> {
                tvTitle?.text = "输入新密码"
                tvSubtitle?.visibility = View.GONE
                // Only this branch sends the phone and country code from the intent along with the
                // password.
                passwordInputView.actionClick = {
                    AccountApi.forgetPassword(countryCode, phone, passwordInputView.password).bindLifecycle(this).c { onResetSuccess() }
                }
            }
            "RESET_PASSWORD" -> {
                tvTitle?.text = "输入新密码"
                tvSubtitle?.visibility = View.GONE
                passwordInputView.actionClick = {
                    AccountApi.resetPassword(passwordInputView.password).bindLifecycle(this).c { onResetSuccess() }
                }
            }
            "PHONE_MIX_LOGIN", "BIND_PHONE" -> {
                // After login or phone binding the back view is hidden but keeps its space, and
                // tvSkip becomes the way out without setting a password.
                ivBack.visibility = View.INVISIBLE
                tvSkip.visibility = View.VISIBLE
                tvTitle?.text = "设置一个密码吧"
                tvSubtitle?.text = "设置密码后可使用手机号+密码的方式来登录即刻"
                passwordInputView.actionClick = {
                    AccountApi.resetPassword(passwordInputView.password).bindLifecycle(this).c { onResetSuccess() }
                }}
        }
    }

    override fun parseIntent(intent: Intent): Boolean {
        codeAction = intent.getStringExtra("codeAction") ?: ""
        if (codeAction.isEmpty()) return false
        // E.g. FORGET_PASSWORD with phone "123" and no countryCode gives false, while BIND_PHONE
        // with no other extras gives true.
        return when (codeAction) {
            "FORGET_PASSWORD" -> {
                phone = intent.getStringExtra("phone") ?: ""
                countryCode = intent.getStringExtra("countryCode") ?: ""
                phone.isNotEmpty() && countryCode.isNotEmpty()
            }
            else -> true
        }
    }

    /**
     * Reached from all three branches once their request yields a result.
     */
    private fun onResetSuccess() {
        SceneToast.show(R.string.login_reset_success)
        finish()
    }
}
