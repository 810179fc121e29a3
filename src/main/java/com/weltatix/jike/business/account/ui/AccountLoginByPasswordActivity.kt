/*
 * Password login screen built on BaseLoginActivity. It prefills the country code and phone field
 * from intent extras. The form's action builds either a phone-plus-password or a
 * name-plus-password request, depending on whether the entered text validates as a phone number
 * for the selected country. The login runs in a lifecycle coroutine with the action disabled while
 * it runs; on success it shows a toast and finishes. A separate link opens the retrieve-password
 * flow.
 */
package com.weltatix.jike.business.account.ui

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import account.LoginRequest
import account.PhonePasswordLogin
import account.UserPasswordLogin
import account.binding.LoginByPasswordBinding
import androidx.lifecycle.lifecycleScope
import app.account.AccountAppLike
import app.delegate.lazyValue
import app.phone.PhoneValidator
import app.rxlifecycle.RxBinder
import com.jakewharton.rxbinding2.view.RxView as RxViews
import app.toast.ToastAlert
import app.util.ViewBinder
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.business.account.R
import kotlinx.coroutines.launch

class AccountLoginByPasswordActivity : BaseLoginActivity() {

    private val loginRepository = AccountAppLike.servicesInstance
    private val navigator = AccountAppLike.storeInstance

    private val binding by lazyValue {
        // Binds to the first child of the window's content frame, so it must not be read before
        // the layout from getLayoutResId has been inflated.
        ViewBinder.bind(LoginByPasswordBinding::class.java, (findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)!!)
    }


    override fun getLayoutResId() = R.layout.activity_account_login_by_password

    override fun getPageName() = PageName.ACCOUNT_LOGIN_BY_PASSWORD

    override fun getBackView(): View = binding.ivBack

    override fun getInputField(): EditText? = binding.phonePasswordLoginView.etUp

    override fun initViews() {
        super.initViews()
        RxBinder.bind(RxViews.clicks(binding.tvRetrievePassword), this)
                .subscribe { navigator.openRetrievePassword(this@AccountLoginByPasswordActivity) }
        binding.phonePasswordLoginView.run {
            actionClick = {
                val request: LoginRequest = if (PhoneValidator.isValidForCountry(countryCode, phoneNumber)) {
                    PhonePasswordLogin(countryCode, phoneNumber, password)
                } else {
                    UserPasswordLogin(phoneNumber, password)
                }

                lifecycleScope.launch {
                    setActionEnabled(false)
                    // A thrown error is absorbed by runCatching: there is no toast and no finish,
                    // and control falls through to re-enable the action.
                    runCatching {
                        loginRepository.login(request)
                    }.onSuccess {
                        ToastAlert.showMessage("登录成功")
                        this@AccountLoginByPasswordActivity.finish()
                    }
                    // Runs after both success and failure, so the button is usable again once the
                    // call ends.
                    setActionEnabled(true)
                }
            }

            // Missing extras become empty strings through orEmpty, leaving the fields blank.
            setCountryCode(intent.getStringExtra("countryCode").orEmpty())
            setEtUpText(intent.getStringExtra("phone").orEmpty())

        }
    }
}
