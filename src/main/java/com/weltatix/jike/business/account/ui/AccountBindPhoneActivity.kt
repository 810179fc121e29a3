/*
 * Screen that binds a phone number to the signed-in account, set up by a BindPhoneUiOption taken
 * from the launching intent. isValidIntent must assign uiOption before initViews or onBackPressed
 * read it. initViews uses it for the title, subtitle, back button and "other login" link, then
 * wires the phone-and-code view. Getting a code first checks whether the number is occupied and
 * requests an SMS only if it is free. The action submits the binding, may open password reset,
 * posts PhoneBoundEvent and finishes.
 */
package com.weltatix.jike.business.account.ui

import account.BindMobilePhone
import app.account.AccountAppLike
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import account.binding.BindPhoneBinding
import app.rxlifecycle.bindObservableToView
import app.coroutine.launchTask
import app.common.BusManager
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.business.account.R
import events.PhoneBoundEvent
import app.delegate.fastLazy
import app.account2.AccountHelper
import app.account2.BindPhoneUiOption
import app.toast.ToastPosition
import app.toast.ToastSize
import app.toast.ToastStatus
import app.toast.ToastAlertStyle as ToastStyle
import app.toast.ToastAlert
import view.takeIfVisible
import app.util.ViewBinder

/**
 * 绑定手机号
 */
class AccountBindPhoneActivity : BaseLoginActivity() {

    private val repository = AccountAppLike.servicesInstance
    private val router = AccountAppLike.storeInstance
    /**
     * Binds to the first child of the content view, so it is only usable once the layout is
     * inflated; the !! throws if that view has no child.
     */
    private val binding by fastLazy {
        ViewBinder.bind(BindPhoneBinding::class.java, (findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)!!)
    }
    /**
     * lateinit: any read before isValidIntent assigns it throws.
     */
    private lateinit var uiOption: BindPhoneUiOption

    override fun getPageName(): PageName = PageName.ACCOUNT_BIND_PHONE

    override fun getLayoutResId(): Int = R.layout.activity_bind_phone

    override fun initViews() {
        super.initViews()
        val titleView = getTitleView()
        titleView.text = uiOption.title

        // The subtitle text is only written when uiOption.subtitle is non-empty, per the predicate
        // given to takeIfVisible.
        getSubtitleView().takeIfVisible { uiOption.subtitle.isNullOrEmpty().not() }?.text = uiOption.subtitle

        getBackView().visibility = if (uiOption.isBackEnable) View.VISIBLE else View.GONE

        val tvOtherLogin = binding.tvOtherLogin
        // The opposite of the back button's visibility: when going back is disabled, this link is
        // the way off the screen.
        tvOtherLogin.visibility = if (uiOption.isBackEnable) View.GONE else View.VISIBLE

        // 该用户是否绑定过手机号
        val phoneBound = AccountHelper.instance.isPhoneBound()

        binding.phoneCodeLoginView.run {
            setActionText(uiOption.action)
            // successCallback runs only after the SMS request emits; on an occupied number it is
            // never called.
            getCodeClick = { successCallback: () -> Unit ->
                // 手机号未被占用时才发送验证码
                val smsAction = {
                    repository.getSmsCode(countryCode, phoneNumber, "BIND_PHONE")
                            .bindObservableToView(this)
                            .subscribe { successCallback() }
                }
                // 检测手机号是否被占用
                val checkRequest = repository.checkOccupied(countryCode, phoneNumber)
                checkRequest.bindObservableToView(this)
                        .subscribe { occupied ->
                            if (occupied.isOccupied) {
                                // The number is taken: a warning is shown and no SMS is sent.
                                ToastAlert.showStyled(this@AccountBindPhoneActivity,
                                        "该手机号已被其它账号绑定，可使用该手机号直接登录。若需新注册账号，可更换别的手机号进行绑定。",
                                        ToastStyle(
                                                Long.MAX_VALUE,
                                                ToastPosition.BOTTOM,
                                                ToastStatus.WARNING,
                                                ToastSize.LONG)
                                )
                            } else {
                                smsAction()
                            }
                        }
            }

            // Steps run in order: toast, optional password reset, event, then finish, so the reset
            // screen is opened from this still-live activity.
            actionClick = {
                val action = BindMobilePhone(countryCode, phoneNumber, downText)
                repository.bind(action).let { observable ->
                    observable.bindObservableToView(this)
                            .subscribe { needSetPassword ->
                                val tip = if (phoneBound) "修改成功" else "绑定手机成功"
                                ToastAlert.showMessage(tip)

                                if (needSetPassword) {
                                    router.openResetPassword(this@AccountBindPhoneActivity, action = "BIND_PHONE")
                                }
                                BusManager.post(PhoneBoundEvent())
                                finish()
                            }
                }
            }

        }


        // Logs out and sends the user to login instead of binding.
        tvOtherLogin.setOnClickListener { onVerifyClick(it) }


    }

    private fun onVerifyClick(view: View) {
        // Runs in lifecycleScope, so the logout-then-login sequence is tied to this activity's
        // lifecycle.
        lifecycleScope.launchTask {
            repository.logout()
            router.login(this@AccountBindPhoneActivity, true)
        }
    }

    override fun isValidIntent(intent: Intent): Boolean {
        // A missing extra falls back to a default option instead of rejecting the intent.
        uiOption = intent.getParcelableExtra<BindPhoneUiOption>("loginUiParam")
                ?: BindPhoneUiOption()

        // Fills only a null title or action with string resources; values the caller supplied are
        // kept.
        uiOption = uiOption.copy(
                title = uiOption.title ?: getString(R.string.bind_phone),
                action = uiOption.action ?: getString(R.string.ok)
        )
        // Always accepts the intent.
        return true
    }


    override fun getInputField(): EditText? = binding.phoneCodeLoginView.etUp
    override fun getBackView(): View = binding.ivBack
    fun getSubtitleView(): TextView = binding.tvSubtitle
    fun getTitleView(): TextView = binding.tvTitle

    override fun onBackPressed() {
        // 不可回退则无法点击返回
        if (uiOption.isBackEnable) {
            // Back is only honoured when enabled, matching the back button's visibility.
            super.onBackPressed()
        }
    }

}
