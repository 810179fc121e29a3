/*
 * Shows the pre-login screen with platform login buttons and an optional skip button, then sends
 * the user to a novice guide or to the default page. A skip click and a LoginEvent both go through
 * loadNoviceChannel, which locks touch and asks the channel API whether the guide is on. It stores
 * the returned flags in prefs and then either opens a hybrid guide URL in WebActivity or falls
 * back to showGuideWebPage. When the hybrid page reports back through a WebLoadEvent, the activity
 * records the load time and either finishes or falls back. needGuide is shared state: login status
 * and the server flag narrow it, and showGuideWebPage reads it.
 */
package com.weltatix.jike.business.login.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.WindowManager

import com.weltatix.jike.R
import com.weltatix.jike.business.login.LoginState
import com.weltatix.jike.business.web.event.WebLoadEvent
import com.weltatix.jike.business.web.ui.WebActivity
import com.weltatix.jike.core.CoreGlobals
import com.weltatix.jike.core.log.Logger
import com.weltatix.jike.event.LoginEvent
import com.weltatix.jike.global.RgRouter
import com.weltatix.jike.global.RgUser
import com.weltatix.jike.global.bus.EventBusManager
import com.weltatix.jike.model.api.RxOther
import com.weltatix.jike.model.api.RxPredefined
import com.weltatix.jike.model.api.RxSettings
import com.weltatix.jike.track.Tracker
import com.weltatix.jike.ui.activity.RgActivity
import com.weltatix.jike.util.KeyboardUtil
import com.weltatix.jike.util.RxUtil
import com.weltatix.jike.util.ZipResourceLoader
import com.weltatix.jike.view.widget.ViewAnimUtil

import kotlinx.android.synthetic.main.activity_pre_login.*

import org.greenrobot.eventbus.Subscribe

import java.util.HashMap

class PreLoginActivity : RgActivity() {

    /**
     * While true, dispatchTouchEvent consumes every touch so no view receives it;
     * loadNoviceChannel sets it before its request, so further taps cannot start a second flow.
     */
    private var touchLocked = false
    /**
     * Set just before the hybrid guide opens; onEvent(WebLoadEvent) subtracts it to report the
     * load time in seconds.
     */
    private var loadStartTime: Long = 0
    /**
     * 需不需要新手引导
     */
    private var needGuide = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers run only while
        // the activity exists.
        EventBusManager.register(this)
        LoginState.loginActivityClosed = false
    }

    override fun onRestart() {
        super.onRestart()
        // Keeps the keyboard hidden when the user returns from another activity, such as
        // WebActivity.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusManager.unregister(this)
        LoginState.loginActivityClosed = true
    }

    override fun onShowContent() {
        super.onShowContent()
        // 键盘收起
        KeyboardUtil.hideSoftInput(this)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (touchLocked) {
            // Returning true marks the touch as handled without passing it on.
            return true
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun getLayoutId() = R.layout.activity_pre_login

    override fun getPageType(): String {
        return "PRE_LOGIN"
    }

    override fun initViews() {
        //判断是否显示跳过按钮
        RxUtil.bind(RxSettings.configsAppGet("skipLoginToggle")
            .filter { it.skipLoginToggle != null }, this)
            .subscribe({
                // The filter above guarantees skipLoginToggle is non-null here; the button fades
                // in to 0.4 alpha, with an impression tracked, only when the config enables it.
                if (it.skipLoginToggle.enabled) {
                    ViewAnimUtil.fade(tvSkip, alpha = 0.4f)
                    Tracker.show(Tracker.newEvent("skip_pre_login_button", currentPageName()))
                }
            })

        tvSkip.setOnClickListener {
            Tracker.click(Tracker.newEvent("skip_pre_login_button", currentPageName()))

            //判断是否需要跳过新手引导
            if (RgUser.instance().isLoggedIn) {
                // Only a logged-in user turns the guide off here; otherwise the server flag still
                // decides.
                needGuide = false
            }
            loadNoviceChannel()
        }
        // Each entry maps a platform key to a callback that records a login_button click with its
        // title; RgRouter builds the platform views from this map.
        mapOf(
            "wechat" to { trackLoginButton("微信登录") },
            "qq" to { trackLoginButton("QQ登录") }
        ).let {
            layLogin.addView(RgRouter.loginPlatforms(activity(), it))
        }


    }

    // 打开新手引导页，无法打开时进入默认页面
    private fun showGuideWebPage() {
        // The unzip task finishes asynchronously, so this check prevents navigation after
        // isActivityGone reports the activity gone.
        if (isActivityGone) {
            return
        }

        // Both a false needGuide and a missing unzip task lead to the default page.
        val guideTask = if (needGuide) ZipResourceLoader.unzipTasks[ZipResourceLoader.guideKey] else null
        if (guideTask != null) {
            RxUtil.bindSingle(guideTask
                .doOnSuccess {
                    // Once the zip is unpacked, the guide is served from a local address and this
                    // screen closes.
                    val intent = Intent(activity(), WebActivity::class.java)
                        .putExtra("appLaunchMethod", "direct")
                        .putExtra("url", "http://localhost:48030/files/guide/index.html?displayHeader=false")
                    RgRouter.open(activity(), intent)
                    finish()
                }
                .doOnError {
                    Logger.get().e("fail to unzip guide zip")
                    RgRouter.openDefault(activity())
                }, activity())
                .subscribe()
        } else {
            RgRouter.openDefault(activity())
        }
    }


    // 请求 api noviceChannel，打开新手引导
    private fun loadNoviceChannel() {
        touchLocked = true
        if (needGuide) {
            RxUtil.bind(RxOther.getChannel()
                .doOnNext {
                    // The server flag can only turn the guide off: a true needGuide with
                    // noviceGuideOn false gives false.
                    needGuide = needGuide && it.noviceGuideOn
                    CoreGlobals.prefs().put("need_guide", needGuide)
                    CoreGlobals.prefs().put("need_topic_subscription_page", it.topicSubscriptionOn)
                    // An empty hybrid URL falls back to the local zip guide, tracked with empty
                    // params.
                    if (TextUtils.isEmpty(it.noviceGuideHybridUrl)) {
                        trackNewUserGuideLoad()
                        showGuideWebPage()
                    } else {
                        // The activity stays open here and later finishes or falls back when
                        // WebActivity posts a WebLoadEvent.
                        loadStartTime = System.currentTimeMillis()
                        val intent = Intent(activity(), WebActivity::class.java)
                        intent.putExtra("needInvisible", true)
                        intent.putExtra("url", it.noviceGuideHybridUrl)
                        RgRouter.open(activity(), intent)
                    }

                }
                .doOnError { showGuideWebPage() }, activity())
                .subscribe()
            // Runs alongside the channel request; its result is ignored.
            RxUtil.bind(RxPredefined.updatePreDefinedNums(), activity())
                .subscribe()
        } else {
            showGuideWebPage()
        }
    }

    @Subscribe
    fun onEvent(event: WebLoadEvent) {
        val params = HashMap<String, Any>()
        params["status"] = if (event.isSuccess) "success" else "fail"
        // For example, 2500 ms since loadStartTime is reported as 2.5.
        params["load_time"] = (System.currentTimeMillis() - loadStartTime) / 1000f
        params["url"] = event.url() ?: ""

        trackNewUserGuideLoad(params)
        if (event.isSuccess) {
            finish()
        } else {
            showGuideWebPage()
        }
    }

    @Subscribe
    fun onEvent(event: LoginEvent) {
        // The login state overrides any earlier needGuide value before the channel is requested
        // again.
        needGuide = event.isLogin
        loadNoviceChannel()
    }


    /**
     * The default empty map lets the local-guide path track the event with no props.
     */
    private fun trackNewUserGuideLoad(params: Map<String, Any> = HashMap<String, Any>()) {
        Tracker.track(
            Tracker.newEvent("new_user_guide_load_hybrid", currentPageName())
                .withProps(params)
        )
    }

    private fun trackLoginButton(title: String) {
        Tracker.click(Tracker.newEvent("login_button", currentPageName())
            .withProp("title", title))
    }

    override fun isNeedSwipeBack(): Boolean {
        return true
    }

    override fun isNeedInvisible(): Boolean {
        return true
    }

}
