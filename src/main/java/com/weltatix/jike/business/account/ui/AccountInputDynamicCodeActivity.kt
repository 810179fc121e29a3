/*
 * Runs the screen where the user types an SMS code sent to a phone number taken from the launch
 * intent. isValidIntent stores the phone, country code and action from the intent. initViews shows
 * the masked number, starts a resend countdown and attaches a login call to the code view's
 * action. Depending on the action and the login result, it then opens the reset-password or
 * bind-phone screen, sets RESULT_OK and finishes. One channel links the first countdown start, the
 * resend click handler and the coroutine that updates the resend label.
 */
package com.weltatix.jike.business.account.ui

import account.AccountRepository
import account.PhoneCodeLogin
import app.account.AccountAppLike
import app.account.AccountNavigatorImpl
import account.binding.ActivityInputDynamicCodeBinding
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.share10.ShareHost
import app.account2.BindPhoneUiOption
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.business.account.R
import com.weltatix.jike.business.account.ui.widget.VerifyCodeView
import com.weltatix.jike.library.data.server.response.user.UserResponse
import app.coroutine.launchTask
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.transformLatest
import app.delegate.unsafeLazy
import app.phone.VerifyHelper
import route.Navigator
import app.init.ServiceRegistry
import app.toast.ToastAlert
import app.util.getColorSelector
import app.util.ViewBinder

class AccountInputDynamicCodeActivity : BaseLoginActivity() {

    private val accountRepository: AccountRepository = AccountAppLike.servicesInstance
    private val accountNavigator: AccountNavigatorImpl = AccountAppLike.storeInstance

    /**
     * Binds to the first child of the content frame, so it must only be read after the layout is
     * set. The !! throws if that frame has no child yet.
     */
    private val binding: ActivityInputDynamicCodeBinding by unsafeLazy {
        val contentView = findViewById<View>(android.R.id.content) as? ViewGroup
        ViewBinder.bind(ActivityInputDynamicCodeBinding::class.java, contentView?.getChildAt(0)!!)
    }

    private val shareHost: ShareHost by lazy { ServiceRegistry.requireService(ShareHost::class) }

    private val verifyCodeView: VerifyCodeView
        get() = binding.verifyCodeView

    val subtitleView: TextView
        get() = binding.tvSubtitle

    private var phone: String = ""
    private var countryCode: String = ""
    private var codeAction: String = ""

    override fun isValidIntent(intent: Intent): Boolean {
        phone = intent.getStringExtra("phone") ?: ""
        countryCode = intent.getStringExtra("countryCode") ?: ""
        codeAction = intent.getStringExtra("codeAction") ?: ""
        // Accepts the intent when any one of the three extras is non-empty, so the other fields
        // can stay empty strings; for example, an intent with only codeAction passes.
        return phone.isNotEmpty() || countryCode.isNotEmpty() || codeAction.isNotEmpty()
    }

    override fun initViews() {
        super.initViews()

        // The subtitle shows the country code and a masked form of the phone number.
        subtitleView.text = getString(R.string.code_send_to, countryCode, VerifyHelper.maskPhone(phone))

        val resendView = binding.tvResend
        setupCountdown(resendView, 60)
        binding.tvFeedback.setOnClickListener { onHelpClick(it) }

        // Only "PHONE_MIX_LOGIN" goes through login with PhoneCodeLogin; every other action
        // verifies the SMS code. The steps in also run only when that call returns a response.
        // needSetPassword or "RESET_PASSWORD" opens reset password, otherwise "BIND_PHONE_AUTH"
        // opens bind phone, and each of these paths ends with RESULT_OK and finish.
        verifyCodeView.actionClick = {
            lifecycleScope.launchTask {
                (if (codeAction == "PHONE_MIX_LOGIN") {
                    doMixLogin(verifyCodeView.code)
                } else {
                    doPhoneLogin(verifyCodeView.code)
                }).also {
                    //需要去设置密码
                    if (it.needSetPassword || codeAction == "RESET_PASSWORD") {
                        accountNavigator.openResetPassword(this@AccountInputDynamicCodeActivity, action = codeAction)
                    } else if (codeAction == "BIND_PHONE_AUTH") {
                        accountNavigator.bindPhone(this@AccountInputDynamicCodeActivity, BindPhoneUiOption(
                                title = getString(R.string.modify_phone),
                                isSkipEnable = true,
                        ))
                    }

                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }

    override fun getBackView(): View = binding.ivBack

    override fun getInputField(): EditText? {
        return verifyCodeView.etDown
    }

    private suspend fun doPhoneLogin(code: String): UserResponse {
        return accountRepository.awaitVerifySmsCode(countryCode, phone, code)
    }

    private suspend fun doMixLogin(code: String): UserResponse {
        return accountRepository.login(
                PhoneCodeLogin(
                        areaCode = countryCode,
                        phone = phone,
                        smsCode = code
                )
        ).also {
            ToastAlert.showMessage("登录成功")
        }
    }

    private fun setupCountdown(
            view: TextView,
            initialCount: Int,
    ) {
        // A rendezvous channel with DROP_OLDEST keeps a one-slot buffer, so send never suspends
        // and waiting restart requests merge into one.
        val countdownRequestChannel = Channel<Unit>(onBufferOverflow = BufferOverflow.DROP_OLDEST)
        view.setOnClickListener { onCountdownClick(countdownRequestChannel, it) }
        view.setTextColor(getColorSelector(R.color.tint_jikeBlue,
                R.color.tint_tertiary))
        // The first request starts the countdown as soon as the views are set up.
        lifecycleScope.launch {
            countdownRequestChannel.send(Unit)
        }
        lifecycleScope.launch {
            val countdown: Flow<Int> = countdownRequestChannel.receiveAsFlow()
                    .transformLatest { for (i in initialCount downTo 0) { emit(i); delay(1000) } }
            countdown.collectLatest { count ->
                view.isEnabled = count <= 0
                view.text = if (count <= 0) "重新发送验证码" else "${count}s后可重新发送"
            }
        }
    }

    /*获取验证码相关操作*/
    private fun onCountdownClick(countdownRequestChannel: Channel<Unit>, view: View) {
        lifecycleScope.launchTask {
            // The countdown restarts only after the SMS request returns. If the request throws, no
            // request is sent to the channel and the label stays enabled at 0.
            accountRepository.awaitGetSmsCode(countryCode, phone, action = codeAction)
            countdownRequestChannel.send(Unit)
        }
    }

    private fun onHelpClick(view: View) {
        // Adds a category parameter and displayHeader=false to the help FAQ page URL before
        // opening it.
        val url = Uri.parse(shareHost.getPageUrls().helpFaqMain)
                .buildUpon()
                .appendQueryParameter("category", "收不到验证码")
                .appendQueryParameter("displayHeader", "false")
                .build()
                .toString()
        Navigator.openUrl(this, url)
    }

    override fun getPageName() = PageName.ACCOUNT_INPUT_DYNAMIC_CODE

    override fun getLayoutResId(): Int = R.layout.activity_account_input_dynamic_code

}
