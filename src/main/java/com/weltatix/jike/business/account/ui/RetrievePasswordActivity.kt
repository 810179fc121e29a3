/*
 * Runs the SMS step for a forgotten password. The phone/code view requests a code and then
 * verifies it. On success, the screen opens password reset with FORGET_PASSWORD and finishes.
 */
package com.weltatix.jike.business.account.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.account.AccountAppLike
import account.binding.ActivityRetrievePasswordBinding
import com.weltatix.jike.business.account.R
import com.weltatix.jike.business.account.ui.widget.PhoneCodeLoginView
import app.delegate.simpleLazy
import app.rxlifecycle.bindObservable
import app.util.ViewBinder

class RetrievePasswordActivity : BaseLoginActivity() {
  /**
   * BindingFactory resolves to the nested class below, which shadows the package-level one, so
   * this binding is ActivityRetrievePasswordBinding.
   */
  private val binding by simpleLazy(BindingFactory(this))
  private val accountRepository = AccountAppLike.servicesInstance
  private val accountNavigator = AccountAppLike.storeInstance

  override fun getLayoutResId() = R.layout.activity_retrieve_password

  private val phoneCodeLoginView: PhoneCodeLoginView
    get() = binding.phoneCodeLoginView

  override fun getInputField(): EditText? = phoneCodeLoginView.etUp

  override fun getBackView(): View = binding.ivBack

  override fun initViews() {
    super.initViews()
    // The view supplies successCallback, and it runs once for each item getSmsCode emits.
    phoneCodeLoginView.getCodeClick = { successCallback ->
      accountRepository.getSmsCode(
          countryCode = phoneCodeLoginView.countryCode,
          phone = phoneCodeLoginView.phoneNumber,
          action = "FORGET_PASSWORD"
      )
          .bindObservable(this)
          .subscribe {
            successCallback.invoke()
          }

    }
    // Reads the country code and phone from the view again at click time, together with the code
    // typed in the lower field.
    phoneCodeLoginView.actionClick = {
      accountRepository.verifySmsCode(
          areaCode = phoneCodeLoginView.countryCode,
          mobilePhoneNumber = phoneCodeLoginView.phoneNumber,
          smsCode = phoneCodeLoginView.downText
      )
          .bindObservable(this)
          .subscribe {
            // Passes FORGET_PASSWORD, the action ResetPasswordActivity handles by calling
            // setNewPassword with this country code and phone.
            accountNavigator.openResetPassword(this,
                phoneCodeLoginView.countryCode,
                phoneCodeLoginView.phoneNumber,
                "FORGET_PASSWORD")
            finish()
          }

    }
  }

  /**
   * Binds the first child of the activity's content view.
   */
  class BindingFactory(private val activity: Activity) : () -> ActivityRetrievePasswordBinding {

    /**
     * Uses the same lookup as the package-level factory: the content view's first child must
     * exist, or view!! throws.
     */
    override fun invoke(): ActivityRetrievePasswordBinding {
      val view = (activity.findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)
      return ViewBinder.bind(ActivityRetrievePasswordBinding::class.java, view!!)
    }

  }
}
