/*
 * Login screen that adds the login buttons, adapts the toolbar and status bar, and may show a
 * LoginHelper prompt. Login itself completes through event-bus events: a LoginEvent or a
 * successful LoginResultEvent runs LoginHelper.afterLogin, whose callback finishes the activity
 * and then posts LoginFinishEvent. Button clicks here only record tracking events.
 */
package com.weltatix.jike.bu.login.ui

import com.ralrero.jike.proto.PageName
import com.weltatix.jike.bu.main.ui.MainLauncher
import com.weltatix.jike.component.login.LoginButtons
import com.weltatix.jike.core.arch.AppLifecycle
import com.weltatix.jike.core.util.DisplayUtil
import com.weltatix.jike.core.util.StatusBarUtil
import com.weltatix.jike.databinding.ActivityLoginBinding
import com.weltatix.jike.event.LoginEvent
import com.weltatix.jike.event.LoginFinishEvent
import com.weltatix.jike.event.LoginResultEvent
import com.weltatix.jike.global.GlobalEventBus
import com.weltatix.jike.global.GlobalState
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.global.WebUrls
import com.weltatix.jike.thirdparty.ThirdPartyManager
import com.weltatix.jike.track.EventTracker
import com.weltatix.jike.ui.binding.RgBindingActivity
import io.belvinor.android.sdk.ktx.view.updateSize
import org.greenrobot.eventbus.Subscribe

class LoginActivity : RgBindingActivity<ActivityLoginBinding>(ActivityLoginBinding::inflate) {

	override val pageType: PageName
		get() = PageName.ACCOUNT_LOGIN

	override fun isSwipeBackEnabled() = false

	override fun ActivityLoginBinding.onBindingCreated() = binding.initViews()

	private fun ActivityLoginBinding.initViews() {
		// Map keys pair with callbacks that only log the click; isAgreed reads layAgreement.agreed
		// each time it is called.
		flLoginItems.addView(LoginButtons.create(context, mapOf(
				"wechat" to { logLoginClick("微信登录") },
				"qq" to { logLoginClick("QQ登录") },
				"phone" to { logLoginClick("手机登录") },
				"weibo" to { logLoginClick("微博登录") }
		), isAgreed = { layAgreement.agreed }))

		StatusBarUtil.adaptToolbar(layToolbar)
		StatusBarUtil.setStatusBarMode(context, true)

		// 图片宽度为屏幕宽度的 45%
		ivPic.updateSize((DisplayUtil.screenWidth() * 0.45).toInt())
		tvAgreement.setOnClickListener { Navigator.openWeb(this@LoginActivity, WebUrls.agreementUrl()) }

		if (GlobalState.needPrompt()) {
			LoginHelper.prompt(context)
		}
	}

	/**
	 * super is not called, so default back handling is skipped; third-party state is released
	 * before MainLauncher.handleBack, which receives app exit as its action.
	 */
	override fun onBackPressed() {
		ThirdPartyManager.release()
		MainLauncher.handleBack { AppLifecycle.exit() }
	}

	/**
	 * Used by both event handlers.
	 */
	private fun finishAndGoHome() {
		LoginHelper.afterLogin(context) {
			context.finish()
			GlobalEventBus.post(LoginFinishEvent())
		}
	}

	@Subscribe
	fun onEvent(event: LoginEvent) {
		finishAndGoHome()
	}

	@Subscribe
	fun onEvent(event: LoginResultEvent) {
		// A failed result opens the main page and does not finish this activity here.
		when {
			event.isSuccess() -> finishAndGoHome()
			else -> Navigator.openMain()
		}
	}

	private fun logLoginClick(origin: String) {
		EventTracker.from(this)
				.applyContentInfo { name = origin }
				.event("account_login_click")
				.send()
	}
}
