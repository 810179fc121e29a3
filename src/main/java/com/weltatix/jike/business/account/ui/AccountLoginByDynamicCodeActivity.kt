/*
 * Login screen that starts with an SMS code: the action requests a "PHONE_MIX_LOGIN" code for the
 * entered number. When the request emits, it opens the code input screen with the same number and
 * purpose, then finishes. A link switches to password login, carrying over the current country
 * code and number. Back presses are intercepted by a confirmation dialog, and only its negative
 * button leaves.
 */
package com.weltatix.jike.business.account.ui

import app.account.AccountAppLike
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import account.binding.LoginByDynamicCodeBinding
import app.rxlifecycle.bindObservable
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.business.account.R
import app.dialog.DialogManager
import app.delegate.fastLazy
import app.util.ViewBinder

/**
 * 验证码登录
 */
class AccountLoginByDynamicCodeActivity : BaseLoginActivity() {

    private val repository = AccountAppLike.servicesInstance
    private val router = AccountAppLike.storeInstance
    /**
     * Binds to the first child of the content view, so it needs the inflated layout; the !! throws
     * if there is none.
     */
    private val binding by fastLazy {
        ViewBinder.bind(LoginByDynamicCodeBinding::class.java, (findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)!!)
    }

    override fun getPageName(): PageName = PageName.ACCOUNT_LOGIN_BY_DYNAMIC_CODE

    override fun getLayoutResId(): Int = R.layout.activity_account_login_by_dynamic_code

    override fun initViews() {
        super.initViews()
        // Despite the handler's name, this opens password login with the number typed so far.
        binding.tvLoginWithPhonePassword.setOnClickListener { onGetCodeClick(it) }
        binding.phoneInputView.run {
            actionClick = {
                repository.getSmsCode(countryCode, phoneNumber, "PHONE_MIX_LOGIN")
                        .doOnNext {
                            // Navigation runs in doOnNext, so it happens only after the code
                            // request succeeds and emits.
                            router.openDynamicCodeInput(this@AccountLoginByDynamicCodeActivity, countryCode, phoneNumber, "PHONE_MIX_LOGIN")
                            finish()
                        }
                        .bindObservable(this@AccountLoginByDynamicCodeActivity)
                        .subscribe()
            }
        }

    }

    override fun getInputField(): EditText? = binding.phoneInputView.etUp
    override fun getBackView(): View = binding.ivBack


    /**
     * Replaces the default back behaviour; the screen stays until the dialog's negative button is
     * chosen.
     */
    override fun onBackPressed() {
        // 弹窗
        DialogManager.showBuilder(
                DialogManager.createBuilder(this)
                        .setMessage("真的不登录吗？只差一步，更多惊喜等着你噢")
                        .setPositiveButton("试试看") { di, which -> onStayClick(di, which) }
                        .setNegativeButton("不用了") { di, which -> onExitClick(di, which) }
        )

    }

    private fun onExitClick(di: DialogInterface, which: Int) {
        // Calls super directly; calling onBackPressed here would just reopen the dialog.
        super.onBackPressed()
    }

    /**
     * Leaves the user on this screen.
     */
    private fun onStayClick(di: DialogInterface, which: Int) {

    }

    private fun onGetCodeClick(view: View) {
        router.openPasswordLogin(this, binding.phoneInputView.countryCode, binding.phoneInputView.phoneNumber)
    }


}
