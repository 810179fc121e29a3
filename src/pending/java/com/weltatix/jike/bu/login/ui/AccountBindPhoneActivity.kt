/*
 * Screen that binds a phone number to the signed-in account, configured by a BindPhoneFragment
 * passed in the intent. parseIntent stores that parameter, and setupContent uses it for the title,
 * subtitle, skip and back controls. setupContent then wires the PhoneCodeLoginView: requesting a
 * code first checks whether the number is taken, and the action button submits the bind and closes
 * the screen.
 */
package com.weltatix.jike.bu.login.ui

import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import com.jakewharton.rxbinding3.view.clicks
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.bu.login.widget.PhoneCodeLoginView
import com.weltatix.jike.core.dialog.ActivityTracker
import com.weltatix.jike.global.AccountManager
import com.weltatix.jike.global.RgNaviKt
import com.weltatix.jike.net.api.AccountApi
import com.weltatix.jike.util.SceneToast
import com.weltatix.jike.util.bindToView
import io.belvinor.android.sdk.ktx.view.visibleIf

class AccountBindPhoneActivity : BaseLoginActivity() {

    private lateinit var uiParam: BindPhoneFragment

    override fun getPageName() = PageName.ACCOUNT_BIND_PHONE

    override fun getFocusEditText() = findViewById<PhoneCodeLoginView>(R.id.phoneCodeLoginView).etUp

    /**
     * Returns false when the extra is missing or is not a BindPhoneFragment. In that case uiParam
     * stays uninitialized, and setupContent reads it.
     */
    override fun parseIntent(intent: Intent): Boolean {
        val param = intent.getParcelableExtra<Parcelable>("loginUiParam") as? BindPhoneFragment
        if (param != null) {
            uiParam = param
        }
        return param != null
    }

    override fun getLayoutRes() = 2131558434

    override fun setupContent() {
        super.setupContent()

        tvTitle?.text = uiParam.title

        tvSubtitle?.visibleIf { !uiParam.subtitle.isNullOrEmpty() }?.text = uiParam.subtitle

        findViewById<TextView>(R.id.tvSkip).visibleIf { uiParam.showSkip }?.let {
            it.clicks().bindToView(it).subscribe { finish() }
        }
        ivBack.visibility = if (uiParam.showBack) View.VISIBLE else View.GONE

        // Read once during setup, before binding, so the toast choice reflects whether the account
        // had a password before this bind.
        val existPassword = AccountManager.instance().hasPassword()
        findViewById<PhoneCodeLoginView>(R.id.phoneCodeLoginView).apply {
            setActionText(uiParam.actionText)
            getCodeClick = { successCallback ->
                // 发送绑定手机号的验证码，成功后回调
                val smsAction = {
                    AccountApi.sendSmsCode(countryCode, phone, "BIND_PHONE").bindToView(this)
                            .subscribe { successCallback() }
                }
                AccountApi.checkOccupied(countryCode, phone).bindToView(this).subscribe {
                    if (it.isOccupied) {
                        ActivityTracker.with(activity()).apply {
                            setTitle(2131886560)
                            if (it.isBindable) {
                                setMessage("此手机号已被其他帐号绑定，是否要将手机号绑定至本帐号，并解绑另一帐号？")
                                setNegativeButton(2131886207, null)
                                setPositiveButton("确认操作") { _, _ -> smsAction() }
                            } else {
                                setMessage(it.unbindableReason)
                                setPositiveButton("确认", null)
                            }
                        }.let { builder -> ActivityTracker.safeShow(builder) }
                    } else smsAction()
                }
            }
            // Submits the typed code as trimmedInput together with the same country code and
            // phone.
            actionClick = {
                AccountApi.bindPhone(countryCode, phone, trimmedInput).bindToView(this)
                        .subscribe {
                            if (existPassword) {
                                SceneToast.show(2131886115)
                            } else {
                                SceneToast.show(2131886194)
                            }
                            // A true result opens ResetPasswordActivity with codeAction
                            // BIND_PHONE. The screen finishes either way after the toast.
                            if (it) {
                                RgNaviKt.startActivity(activity(), Intent(activity(), ResetPasswordActivity::class.java)
                                        .putExtra("codeAction", "BIND_PHONE"))
                            }
                            finish()
                        }
            }
        }
    }

}
