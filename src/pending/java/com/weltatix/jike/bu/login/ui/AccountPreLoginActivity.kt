/*
 * Shows the login options and a skip link, then decides whether the user goes through a novice
 * guide or straight home. Skipping and an agreement result both lock touches and call
 * loadNoviceChannel. When needGotoGuide is set, loadNoviceChannel fetches the channel config,
 * stores the guide flags, and either opens a hybrid guide page or calls navigateAfterGuide.
 * navigateAfterGuide waits for ZipManager's guide task and opens the local guide page, or goes
 * home when there is no task or the unzip fails. The screen listens on the global event bus from
 * onCreate to onDestroy.
 */
package com.weltatix.jike.bu.login.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.bu.login.widget.LoginAgreementView
import com.weltatix.jike.bu.web.ui.WebActivity
import com.weltatix.jike.core.Global
import com.weltatix.jike.core.util.ViewHelper
import com.weltatix.jike.data.server.meta.guide.NoviceChannel
import com.weltatix.jike.network.api.GuideApi
import com.weltatix.jike.network.api.OtherApi
import com.weltatix.jike.network.api.configsAppGet
import com.weltatix.jike.global.AccountManager
import com.weltatix.jike.global.GlobalEventBus
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.track.AnalyticsLogger
import com.weltatix.jike.module.app.AppVisibilityState
import com.weltatix.jike.module.account.event.AccountLoginEvent
import com.weltatix.jike.agreement.AgreementEvent
import com.weltatix.jike.ui.activity.RgActivity
import com.weltatix.jike.util.RxUtils
import com.weltatix.jike.util.ZipManager
import com.weltatix.jike.view.widget.ViewAlphaUtils
import io.belvinor.android.log.IfLog
import org.greenrobot.eventbus.Subscribe

class AccountPreLoginActivity : RgActivity() {

    /**
     * Only ever set to true in this class, so after a skip or an agreement event every later touch
     * is swallowed while navigation is in progress.
     */
    private var touchLocked = false

    private var hybridLoadTime: Long = 0
    /**
     * Starts true. It is cleared when a logged-in user skips, replaced by the agreement result,
     * and ANDed with the channel's noviceGuideOn.
     */
    private var needGotoGuide = true

    override fun initStatusBar() {
        super.initStatusBar()
        ViewHelper.adjustStatusBar(this)
    }

    override val pageName: PageName
        get() = PageName.ACCOUNT_PRE_LOGIN
    override val layoutRes: Int
        get() = 2131558431

    override fun setupContent() {

        // Only configs that carry a skipLoginToggle get past the filter. When the toggle is
        // enabled, the skip link fades to 0.4 alpha.
        RxUtils.bindProgress(configsAppGet("skipLoginToggle")
                .filter { it.skipLoginToggle != null }, this)
                .c {
                    if (it.skipLoginToggle.enabled) {
                        val tvSkip = findViewById<TextView>(R.id.tvSkip)
                        ViewAlphaUtils.fadeTo(tvSkip, alpha = 0.4f)
                    }
                }

        // A user who is already logged in never gets the guide path from the skip link. Touches
        // are locked before the channel load starts.
        findViewById<TextView>(R.id.tvSkip).setOnClickListener {
            if (AccountManager.current().isLogin()) {
                needGotoGuide = false
            }
            touchLocked = true
            loadNoviceChannel()

            AnalyticsLogger.forPage(this)
                    .event("account_skip_click")
                    .send()
        }

        // Each of the three options only logs "account_login_click" with its label as the title.
        // isAgreed is passed as a lambda, so it reads the agreement view's agreed value each time
        // it is invoked.
        findViewById<LinearLayout>(R.id.layLogin).addView(Navigator.buildLoginOptions(
                self,
                mapOf(
                        "wechat" to { onThirdPartyLogin("微信登录") },
                        "qq" to { onThirdPartyLogin("QQ登录") },
                        "phone" to { onThirdPartyLogin("手机登录") }
                ),
                isAgreed = { findViewById<LoginAgreementView>(R.id.agreementView).agreed }
        ))
    }

    private fun onThirdPartyLogin(s: String) {
        AnalyticsLogger.forActivity(this)
                .applyContentInfo { setTitle(s) }
                .event("account_login_click")
                .send()
    }

    /**
     * While locked, every touch is reported as consumed without being sent to any view.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (touchLocked) {
            return true
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GlobalEventBus.register(this)
        AppVisibilityState.preLoginDestroyed = false
    }

    override fun onDestroy() {
        super.onDestroy()
        GlobalEventBus.unregister(this)
        AppVisibilityState.preLoginDestroyed = true

    }

    override fun needsDecorFix(): Boolean {
        return true
    }

    /**
     * A logged-in result closes this screen. Otherwise the user goes on through
     * navigateAfterGuide.
     */
    @Subscribe
    fun onEvent(event: AccountLoginEvent) {
        dismissLoading()
        if (event.isLoggedIn) {
            finish()
        } else {
            navigateAfterGuide()
        }
    }

    override fun onRestart() {
        super.onRestart()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
    }

    /**
     * The agreement result decides the guide path and is stored under "need_agree_first". The flow
     * then continues as it does after a skip.
     */
    @Subscribe
    fun onEvent(event: AgreementEvent) {
        dismissLoading()
        needGotoGuide = event.isAgreed
        Global.storeService().put("need_agree_first", event.isAgreed)
        touchLocked = true
        loadNoviceChannel()
    }

    /**
     * The channel fetch drives navigation, and the prefetch runs alongside it without its result
     * being read here. A failed fetch still calls navigateAfterGuide, so the touch-locked screen
     * is not left stuck.
     */
    private fun loadNoviceChannel() {
        if (needGotoGuide) {
            RxUtils.bindProgress(OtherApi.channel()
                    .doOnNext(this::onNoviceChannel)
                    .doOnError(this::onNoviceChannelError), self)
                    .a()

            RxUtils.bindProgress(GuideApi.prefetch(), self).a()
        } else {
            navigateAfterGuide()
        }
    }

    private fun onNoviceChannelError(e: Throwable) {
        navigateAfterGuide()
    }

    private fun onNoviceChannel(channel: NoviceChannel) {
        // For example, with needGotoGuide true and noviceGuideOn false, this gives false.
        // "need_guide" is then stored as false, and navigateAfterGuide goes home.
        needGotoGuide = needGotoGuide && channel.noviceGuideOn
        Global.storeService().put("need_guide", needGotoGuide)
        Global.storeService().put("need_topic_subscription_page", channel.topicSubscriptionOn)

        // A non-empty hybrid URL opens a WebActivity with needInvisible set, and
        // navigateAfterGuide is not called on this path.
        if (!TextUtils.isEmpty(channel.noviceGuideHybridUrl)) {
            hybridLoadTime = System.currentTimeMillis()
            val intent = Intent(self, WebActivity::class.java)
            intent.putExtra("needInvisible", true)
            intent.putExtra("url", channel.noviceGuideHybridUrl)
            Navigator.startActivity(self, intent)

        } else {
            navigateAfterGuide()
        }
    }

    private fun navigateAfterGuide() {
        // Returns early once finish has been called, because both login events and channel
        // callbacks can reach this method.
        if (isFinishCalled) {
            return
        }
        var dispatchController = false
        if (needGotoGuide) {
            // The guide path counts as handled only when an unzip task exists for
            // ZipManager.GUIDE. Without one, the user goes home.
            val task = ZipManager.tasks[ZipManager.GUIDE]
            if (task != null) {
                RxUtils.bindToLifecycle(task
                        .doOnSuccess { onGuideUnzipped(it) }
                        .doOnError { onGuideUnzipError(it) }, self)
                        .a()
                dispatchController = true
            }
        }

        if (!dispatchController) {
            Navigator.startHomeFromLaunch(self)
        }
    }

    private fun onGuideUnzipped(it: Any) {
        // Sets "need_guide" to false before opening index.html from the unzipped GUIDE folder with
        // the header hidden.
        Global.storeService().put("need_guide", false)
        Navigator.startActivity(self, Intent(self, WebActivity::class.java)
                .putExtra("appLaunchMethod", "direct")
                .putExtra("url", "file:///${ZipManager.GUIDE}/index.html?displayHeader=false"))
        this@AccountPreLoginActivity.finish()
    }

    /**
     * When the unzip fails, an error is logged and the user goes home instead of to the guide.
     */
    private fun onGuideUnzipError(it: Throwable) {
        IfLog.e("fail to unzip guide zip")
        Navigator.startHomeFromLaunch(self)
    }

}
