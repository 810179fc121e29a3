/*
 * Lets the user set a password, choosing the titles and the submitted request from the codeAction
 * intent extra. isValidIntent checks the extras and stores codeAction, phone and countryCode in
 * fields. initViews then reads codeAction to set the texts and wire the password view's
 * actionClick. A successful request shows a toast and finishes the screen.
 */
package com.weltatix.jike.business.account.ui

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.account.AccountAppLike
import com.weltatix.jike.business.account.R
import com.weltatix.jike.business.account.ui.widget.PhonePasswordLoginView
import app.delegate.simpleLazy
import app.rxlifecycle.bindCompletable
import app.rxlifecycle.bindObservable
import app.toast.ToastAlert

/**
 * Password setting screen. The texts and the submitted request depend on the
 * code action passed in the intent.
 */
class ResetPasswordActivity : BaseLoginActivity() {

  private val binding by simpleLazy(BindingFactory(this))
  private val accountRepository = AccountAppLike.servicesInstance
  /**
   * Stays empty until isValidIntent runs. An action outside the cases in initViews leaves the
   * texts and actionClick unset.
   */
  private var codeAction = ""
  /**
   * Set only for FORGET_PASSWORD, where setNewPassword needs them; for other actions they stay
   * empty.
   */
  private var phone = ""
  private var countryCode = ""

  override fun getLayoutResId() = R.layout.activity_reset_password

  private fun showSuccessAndFinish() {
    ToastAlert.showMessage("设置密码成功")
    finish()
  }

  private val passwordInputView: PhonePasswordLoginView
    get() = binding.passwordInputView

  override fun getInputField(): EditText? = passwordInputView.etDown

  override fun getBackView(): View = binding.ivBack

  fun getSubtitleView(): TextView = binding.tvSubtitle

  fun getTitleView(): TextView = binding.tvTitle

  override fun initViews() {
    super.initViews()
    when (codeAction) {
      "BIND_PHONE", "PHONE_MIX_LOGIN" -> {
        // INVISIBLE hides the back button but keeps its space, unlike the GONE used for the
        // subtitle in the other cases.
        getBackView().visibility = View.INVISIBLE
        getTitleView().text = "设置一个密码吧"
        getSubtitleView().text = "设置密码后可使用手机号+密码的方式来登录即刻"
        passwordInputView.actionClick = {
          accountRepository.resetPassword(passwordInputView.password)
            .bindCompletable(this)
            .subscribe {
              showSuccessAndFinish()
            }
        }
      }
      "FORGET_PASSWORD" -> {
        // Only this case sends countryCode and phone with the password; the other cases call
        // resetPassword with the password alone.
        getTitleView().text = "输入新密码"
        getSubtitleView().visibility = View.GONE
        passwordInputView.actionClick = {
          accountRepository
            .setNewPassword(countryCode, phone, passwordInputView.password)
            .bindObservable(this)
            .subscribe {
              showSuccessAndFinish()
            }
        }
      }

      "RESET_PASSWORD" -> {
        // Sends the same request as BIND_PHONE and PHONE_MIX_LOGIN; only the texts differ.
        getTitleView().text = "输入新密码"
        getSubtitleView().visibility = View.GONE
        passwordInputView.actionClick = {
          accountRepository.resetPassword(passwordInputView.password)
            .bindCompletable(this)
            .subscribe {
              showSuccessAndFinish()
            }
        }
      }
    }
  }


  /**
   * Rejects a missing or empty codeAction. For example, FORGET_PASSWORD with a phone but no
   * countryCode returns false, while RESET_PASSWORD with no other extras returns true.
   */
  override fun isValidIntent(intent: Intent): Boolean {
    codeAction = intent.getStringExtra("codeAction") ?: ""
    if (codeAction.isEmpty()) return false
    if (codeAction == "FORGET_PASSWORD") {
      phone = intent.getStringExtra("phone") ?: ""
      countryCode = intent.getStringExtra("countryCode") ?: ""
      if (phone.isEmpty() || countryCode.isEmpty()) return false
    }
    return true
  }

}
