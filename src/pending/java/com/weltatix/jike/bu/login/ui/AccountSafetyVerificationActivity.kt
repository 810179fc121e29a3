/*
 * Verifies the logged-in user's phone before the account action named by codeAction. parseIntent
 * accepts the page only when codeAction is non-empty and a user is logged in. setupContent shows
 * the stored phone and wires two views: tvAction sends an SMS code and hands over to
 * AccountInputDynamicCodeActivity, and tvPhoneNotUse asks the server for a link and opens it. Both
 * paths finish this page once they navigate away.
 */
package com.weltatix.jike.bu.login.ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import butterknife.BindView
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.bu.login.widget.PhoneNumberFormatter
import com.weltatix.jike.global.AccountManager
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.network.api.AccountApi
import com.weltatix.jike.util.bindLifecycle
import com.weltatix.jike.widget.view.FollowActions

/**
 * 账号安全页面--验证手机
 */
class AccountSafetyVerificationActivity : BaseLoginActivity() {

    override val layoutRes: Int
        get() = R.layout.activity_account_safety_verification

    override val pageName: PageName
        get() = PageName.ACCOUNT_SAFETY_VERIFICATION

    @BindView(R.id.tv_action)
    lateinit var tvAction: TextView
    @BindView(R.id.tv_phone)
    lateinit var tvPhone: TextView
    @BindView(R.id.tv_phone_not_use)
    lateinit var tvPhoneNotUse: View

    /**
     * Set only in parseIntent and passed unchanged to sendSmsCode and the next page, so
     * setupContent relies on it having been filled there first.
     */
    private var codeAction = ""
    override fun setupContent() {
        super.setupContent()
        val user = AccountManager.instance().user()
        FollowActions.color(R.color.color_1d1d1f).radius(8f).into(tvAction)
        tvPhone.text = "${user.areaCode} ${PhoneNumberFormatter.format(user.mobilePhoneNumber)}"
        // 发起验证
        f.g.a.c.a.b(tvAction).bindLifecycle(this).c {
            val areaCode = user.areaCode
            val phone = user.mobilePhoneNumber
            AccountApi.sendSmsCode(areaCode, phone, codeAction).bindLifecycle(this).c {
                // The next page gets the same phone, area code and codeAction that the SMS request
                // used, under the keys phone, countryCode and codeAction.
                val intent = Intent(self(), AccountInputDynamicCodeActivity::class.java)
                        .putExtra("phone", user.mobilePhoneNumber)
                        .putExtra("countryCode", user.areaCode)
                        .putExtra("codeAction", codeAction)
                Navigator.launch(self(), intent)
                finish()
            }
        }
        //手机号不再使用
        f.g.a.c.a.b(tvPhoneNotUse).bindLifecycle(this).c {
            AccountApi.checkDeprecatedPhone().bindLifecycle(this).c {
                // With a null or empty link nothing happens and the page stays open.
                if (!it.link.isNullOrEmpty()) {
                    Navigator.openUrl(self(), it.link)
                    finish()
                }
            }
        }
    }

    override fun parseIntent(intent: Intent): Boolean {
        codeAction = intent.getStringExtra("codeAction") ?: ""
        return codeAction.isNotEmpty() && AccountManager.instance().isLoggedIn()
    }
}
