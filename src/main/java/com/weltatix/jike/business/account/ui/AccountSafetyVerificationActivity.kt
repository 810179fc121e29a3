/*
 * Security verification screen for a user who is already logged in. isValidIntent accepts the
 * intent only when it has a non-empty "codeAction" extra and an account is logged in, and it
 * stores that action. initViews then binds the current user. Tapping the action requests an SMS
 * code for the user's area code and number with that action. When the response arrives, the screen
 * opens dynamic code input and closes. Tapping the "phone not in use" view asks the server for a
 * link and, if one is returned, opens it and closes.
 */
package com.weltatix.jike.business.account.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.account.AccountAppLike
import account.binding.SafetyVerificationBinding
import app.delegate.lazyValue
import app.phone.VerifyHelper
import app.rxlifecycle.RxBinder
import com.jakewharton.rxbinding2.view.RxView as RxViews
import app.account2.AccountHelper
import app.shape.ShapeBackgrounds
import app.util.ViewBinder
import com.weltatix.jike.business.account.R
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.data.server.response.user.SmsResponse
import com.ralrero.jike.proto.PageName

class AccountSafetyVerificationActivity : BaseLoginActivity() {

    private val loginRepository = AccountAppLike.servicesInstance
    private val navigator = AccountAppLike.storeInstance

    /**
     * These getters read through the binding on each access rather than caching views.
     */
    private val phoneView: TextView get() = binding.tvPhone
    private val phoneNotUseView: View get() = binding.tvPhoneNotUse
    private val actionView: TextView get() = binding.tvAction

    private val binding by lazyValue {
        ViewBinder.bind(SafetyVerificationBinding::class.java, (findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)!!)
    }

    /**
     * Filled by isValidIntent; until that runs it stays empty.
     */
    private var codeAction: String = ""


    override fun getLayoutResId() = R.layout.activity_account_safety_verification

    override fun getPageName() = PageName.ACCOUNT_SAFETY_VERIFICATION

    override fun getBackView(): View = binding.ivBack

    override fun isValidIntent(intent: Intent): Boolean {
        codeAction = intent.getStringExtra("codeAction").orEmpty()
        // Both conditions must hold; an empty action or a logged-out state rejects the intent.
        return codeAction.isNotEmpty() && AccountHelper.instance.isLoggedIn()
    }


    override fun initViews() {
        super.initViews()
        val accountService = AccountHelper.instance

        accountService.me.run {
            bindVerifyAction(this)
        }
    }

    private fun bindVerifyAction(user: User) {
        // Gives the action button a yellow filled background with an 8f shadow radius.
        ShapeBackgrounds.fillBuilderWithColor(R.color.bg_jikeYellow).withShadowRadius(8f).applyTo(actionView)

        // Shown as area code, a space, then the number as masked by VerifyHelper.
        phoneView.setText("${user.areaCode} ${VerifyHelper.maskPhone(user.mobilePhoneNumber)}")

        RxBinder.bind(RxViews.clicks(actionView), this)
                .subscribe {
                    // Each tap starts a new SMS request, with its own subscription bound to this
                    // activity.
                    RxBinder.bind(loginRepository.getSmsCode(user.areaCode, user.mobilePhoneNumber, codeAction), this)
                            .subscribe { onSmsSent(user, it) }
                }


        RxBinder.bind(RxViews.clicks(phoneNotUseView), this).subscribe {
            RxBinder.bind(loginRepository.checkDeprecatedPhone(), this)
                    .subscribe {
                        val link = it.link
                        // Only a link containing non-whitespace text is followed; a null, empty or
                        // blank link leaves the screen as it is.
                        if (!link.isNullOrEmpty() && !link.isNullOrBlank()) {
                            navigator.openUrl(this, link)
                            finish()
                        }
                    }
        }
    }

    private fun onSmsSent(user: User, response: SmsResponse) {
        // Passes the same area code, number and codeAction on, so code entry matches the SMS
        // request, then closes this screen.
        navigator.openDynamicCodeInput(this@AccountSafetyVerificationActivity, user.areaCode, user.mobilePhoneNumber, codeAction)
        finish()
    }


}
