/*
 * Runs the login screen, where the user must tick the agreement box before a WeChat or phone login
 * starts, or before QQ or Weibo login from a slide-up sheet. Every login button goes through
 * bindAgreementClick, which records a click event and then runs the chosen action. OAuth logins
 * ask accountNavigator for a platform token and pass it to accountRepository. The activity does
 * not close itself after a successful login. Instead, a collector started in initViews watches
 * accountService.loggedInUserFlow, hands each logged-in user to the host's account handler and
 * then finishes the page.
 */
package com.weltatix.jike.business.account.ui

import app.account.AccountAppLike
import app.account.AccountNavigatorImpl
import app.account.EmptyViewHandler
import app.account.logger
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import animation.AlphaAnimation2
import animation.DecorationUtils
import animation.ScaleAnimation
import app.sso.SsoResult
import account.binding.ActivityLoginBinding
import account.binding.DialogMoreLoginBinding
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.business.account.R
import com.weltatix.jike.business.account.ui.widget.LoginAgreementView
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity
import com.weltatix.jike.library.widget.R as WidgetR
import app.delegate.createLazy
import app.theme.dipToPixels
import helper.BackPressInterceptor
import app.coroutine.launchTask
import app.share10.ShareHost
import kotlinx.coroutines.launch
import account.AccountRepository
import account.OauthPlatform
import account.OauthLoginRequest
import route.Navigator
import app.init.ServiceRegistry
import app.shape.ShapeBackgrounds
import app.shape.SlideUpDialog
import app.ui.sheet.BottomSheetWithTitleBinding
import app.toast.ToastAlert
import app.toast.ToastPosition
import app.toast.ToastSize
import app.toast.ToastAlertStyle as ToastStyle
import app.page.TrackBuilder
import app.account2.AccountService
import app.util.ViewBinder

class LoginActivity : RgActivity() {

    /**
     * The binding wraps the first child of the window's content view. It must first be read only
     * after the layout from getLayoutResId is in place. Otherwise getChildAt(0) returns null and
     * the !! throws.
     */
    private val bindingLazy = createLazy {
        ViewBinder.bind(
            ActivityLoginBinding::class.java,
            (findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)!!,
        )
    }
    /**
     * Both services are fetched from ServiceRegistry on first use rather than at construction.
     */
    private val shareHostLazy = lazy { ServiceRegistry.requireService(ShareHost::class) }
    private val accountServiceLazy = lazy { ServiceRegistry.requireService(AccountService::class) }

    private val shareHost by shareHostLazy
    private val accountService by accountServiceLazy
    private val loginBinding: ActivityLoginBinding by bindingLazy

    private val accountRepository: AccountRepository = AccountAppLike.servicesInstance
    private val accountNavigator: AccountNavigatorImpl = AccountAppLike.storeInstance

    /**
     * 绑定登录按钮点击，未勾选协议时提示用户勾选
     */
    private fun bindAgreementClick(
        view: View,
        agreementView: LoginAgreementView,
        platform: OauthPlatform,
        onReadyLogin: (OauthPlatform) -> Unit,
    ) {
        // The agreement state is read on every click, not when the listener is set, so ticking the
        // box later enables the button with no rebinding.
        view.setOnClickListener {
            when {
                agreementView.getAgreed() -> {
                    // Tracking happens only for accepted clicks, so a click blocked by the
                    // agreement check is never reported.
                    trackLoginClick(platform)
                    onReadyLogin(platform)
                }

                else -> ToastAlert.showMessage("请勾选同意《用户协议》《隐私协议》后登录")
            }
        }
    }

    /**
     * 执行第三方 OAuth 登录流程（微信、QQ、微博）
     */
    private fun performOAuthLogin(platform: OauthPlatform) {
        // The coroutine belongs to lifecycleScope, so a pending authorization result is dropped if
        // the activity is destroyed first.
        lifecycleScope.launchTask {
            logger.info { "request oauth login" }
            // One bottom, long-duration style is shared by the three failure toasts. The success
            // toast uses the default showMessage instead.
            val toastStyle = ToastStyle.infoStyle
                .copy(position = ToastPosition.BOTTOM, size = ToastSize.LONG)
            when (val authResult = accountNavigator.requestOAuthResult(this@LoginActivity, platform)) {
                is SsoResult.Success -> {
                    val oauthRequest = OauthLoginRequest.create(platform, authResult.token)
                    // The activity is not finished here. The page closes only when
                    // loggedInUserFlow emits and the collector in initViews runs.
                    accountRepository.login(oauthRequest)
                    ToastAlert.showMessage("登录成功")
                }

                is SsoResult.Cancelled -> {
                    ToastAlert.showStyled(this@LoginActivity, "取消授权", toastStyle)
                }

                is SsoResult.NotInstalled -> {
                    ToastAlert.showStyled(this@LoginActivity, "未安装${platform.label}，可尝试其他登录方式", toastStyle)
                }

                is SsoResult.Failure -> {
                    ToastAlert.showStyled(this@LoginActivity, "授权失败", toastStyle)
                }
            }
        }
    }

    /**
     * 显示更多登录方式的底部 Sheet（QQ、微博）
     */
    private fun showOtherLoginSheet() {
        val bottomSheetRadius = dipToPixels(8)

        val dialog = SlideUpDialog(this)
        val sheetBinding = ViewBinder.inflate(BottomSheetWithTitleBinding::class.java, this)

        val backgroundBuilder = ShapeBackgrounds.fillBuilderWithColor(WidgetR.color.bg_body_1)
        // The corner mask value is passed through unchanged. The 8dp radius from above is reused
        // as the shadow radius.
        backgroundBuilder.withCornerMask(3).withShadowRadiusAttr(bottomSheetRadius)
        backgroundBuilder.applyTo(sheetBinding.root)

        dialog.setContentView(sheetBinding.root)

        val bottomSheet =
            dialog.window?.findViewById<View>(WidgetR.id.design_bottom_sheet)
        // The bottom sheet container is made transparent so the rounded, shadowed background
        // applied to sheetBinding.root shows through. If the container is not found, the safe call
        // leaves its background unchanged.
        bottomSheet?.setBackgroundColor(Color.TRANSPARENT)

        sheetBinding.run {
            tvTitle.text = "其它登录方式"
            ivClose.setOnClickListener { dialog.dismiss() }
            layContainer.run {
                // The inflated view is attached directly into layContainer, the fourth argument
                // being true.
                val dialogBinding = ViewBinder.inflate(
                    DialogMoreLoginBinding::class.java,
                    context,
                    this,
                    true,
                )

                DecorationUtils.attach(dialogBinding.ivQQLogin, AlphaAnimation2())
                DecorationUtils.attach(dialogBinding.ivWeiboLogin, AlphaAnimation2())

                // Both sheet buttons check the sheet's own layAgreement, not the main page's, so
                // the user has to tick the agreement again inside the sheet. The dialog is
                // dismissed before the login starts.
                bindAgreementClick(dialogBinding.ivQQLogin, dialogBinding.layAgreement, OauthPlatform.QQ) { platform ->
                    dialog.dismiss()
                    performOAuthLogin(platform)
                }

                bindAgreementClick(dialogBinding.ivWeiboLogin, dialogBinding.layAgreement, OauthPlatform.WEIBO) { platform ->
                    dialog.dismiss()
                    performOAuthLogin(platform)
                }
            }
        }
        dialog.show()
    }

    /**
     * 上报登录按钮点击事件
     */
    private fun trackLoginClick(platform: OauthPlatform) {
        // With no else branch, a new OauthPlatform value will not compile until it gets a label
        // here.
        val labelRes = when (platform) {
            OauthPlatform.WECHAT -> R.string.wechat_login
            OauthPlatform.QQ -> R.string.qq_login
            OauthPlatform.WEIBO -> R.string.weibo_login
            OauthPlatform.PHONE -> R.string.phone_login
        }
        // The event content is the localized label text for the platform, for example the string
        // of R.string.qq_login for QQ, not an enum name.
        TrackBuilder.createFromContext(this)
            .contentInfo {
                setContent(getString(labelRes))
            }
            .eventInfo("account_login_click")
            .track()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_login
    }

    override fun getPageName(): PageName {
        return PageName.ACCOUNT_LOGIN
    }

    override fun getNightMode(): Int {
        // The page always uses light mode, whatever the app's night setting is.
        return AppCompatDelegate.MODE_NIGHT_NO
    }

    override fun initViews() {
        super.initViews()
        loginBinding.run {
            ShapeBackgrounds
                .fillBuilderWithColor(R.color.tint_success)
                .withMaxShadowRadius()
                .applyTo(layWechatLogin)

            ShapeBackgrounds
                .strokeBuilderWithColor(R.color.tint_separator)
                .withMaxCornerRadius()
                .applyTo(layPhoneLogin)

            // 按钮点击效果
            DecorationUtils.attach(layWechatLogin, ScaleAnimation())
            DecorationUtils.attach(layPhoneLogin, ScaleAnimation())

            // WeChat goes straight to performOAuthLogin with the WECHAT platform.
            bindAgreementClick(layWechatLogin, layAgreement, OauthPlatform.WECHAT, ::performOAuthLogin)

            // The phone button is tracked as PHONE but opens the dynamic-code login page rather
            // than an OAuth flow.
            bindAgreementClick(layPhoneLogin, layAgreement, OauthPlatform.PHONE) {
                accountNavigator.openDynamicCodeLogin(this@LoginActivity)
            }

            tvHelp.setOnClickListener {
                Navigator.openUrl(this@LoginActivity, shareHost.getPageUrls().helpFaqV2)
            }

            tvMoreLogin.setOnClickListener { showOtherLoginSheet() }

            EmptyViewHandler.onViewEvent(ivLogo)
        }

        // 收到用户信息后交给 host 处理，然后关闭登录页
        lifecycleScope.launch {
            // Every emission from the flow calls onLoggedIn and then finish. Because the collector
            // is tied to lifecycleScope, it stops when the activity is destroyed.
            accountService.loggedInUserFlow.collect {
                shareHost.accountHandler().onLoggedIn(this@LoginActivity)
                finish()
            }
        }

        // The host's account handler is bound to this activity only after the login collector has
        // been launched.
        shareHost.accountHandler().bind(this)
    }

    override fun onBackPressed() {
        // BackPressInterceptor decides whether the default back behaviour runs. Super is called
        // only through the lambda.
        BackPressInterceptor.intercept(this) { super.onBackPressed() }
    }

}
