/*
 * Decides where to send the user at launch of this screen. A recorded account fetches the beginner
 * config first, which can switch the guide off or redirect to a hybrid web page. Otherwise, or
 * when the fetch fails, loadGuideUrl opens the native index page in WebActivity or navigates to
 * main. The needGuide flag is shared by these callbacks and saved under "need_guide". A
 * ShortcutToggle event either finishes the screen or reruns loadGuideUrl.
 */
package com.weltatix.jike.bu.guide

import android.content.Intent
import app.api.MiscRequests
import com.weltatix.jike.bu.web.ui.WebActivity
import com.weltatix.jike.library.data.server.meta.BeginnerConfig
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity
import app.core.JikeRouter
import org.greenrobot.eventbus.Subscribe
import ui.guide.UserGuideManager
import route.Navigator
import app.rxlifecycle.bindObservable
import app.rxlifecycle.bindSingle
import app.services.ServiceLocator
import app.shortcut.ShortcutToggle
import app.calvezo.AssetPages

class GuideLoadingActivity : RgActivity() {

    private var needGuide = true

    override fun initViews() {
        super.initViews()
        // Only a recorded account can see the guide; with false, loadGuideUrl goes straight to
        // main.
        needGuide = UserGuideManager.isCurrentAccountRecorded()
        if (needGuide) {
            MiscRequests.instance
                    .fetchConfig()
                    .doOnNext { onBeginnerConfigLoaded(it) }
                    .doOnError { onBeginnerConfigError(it) }
                    .bindObservable(this)
                    .subscribe()
        } else {
            loadGuideUrl()
        }
    }

    private fun onBeginnerConfigLoaded(beginner: BeginnerConfig) {
        // Both must hold, so a switched-off config sets false and loadGuideUrl then navigates to
        // main.
        needGuide = needGuide && beginner.beginnerSwitchOn
        ServiceLocator.store.put("need_guide", needGuide)
        // A non-empty hybrid URL wins whatever needGuide is, and this activity finishes after
        // launching it.
        if (beginner.beginnerHybridUrl.isNotEmpty()) {
            val intent = Intent(activity, WebActivity::class.java)
            intent.putExtra("needInvisible", true)
            intent.putExtra("url", beginner.beginnerHybridUrl)
            Navigator.startIntentSafely(this, intent)
            finish()
        } else {
            loadGuideUrl()
        }
        // The record is cleared only after a successful config load; the error path leaves it in
        // place.
        UserGuideManager.removeCurrentAccount()
    }

    private fun onBeginnerConfigError(error: Throwable) {
        loadGuideUrl()
    }

    // 需要引导时打开引导页，否则直接进入主页
    private fun loadGuideUrl() {
        if (needGuide) {
            AssetPages.nativeIndex.observeUrl()
                    .doOnSuccess { openGuideUrl(it) }
                    .doOnError { onGuideUrlError(it) }
                    .bindSingle(this)
                    .subscribe()
        } else {
            JikeRouter.navigateToMain(this)
        }
    }

    private fun openGuideUrl(url: String) {
        // Set to false before the guide opens, so the stored flag reads false once the guide has
        // been shown.
        ServiceLocator.store.put("need_guide", false)
        val intent = Intent(this, WebActivity::class.java)
                .putExtra("url", url)
        Navigator.startIntentSafely(this, intent)
        finish()
    }

    private fun onGuideUrlError(error: Throwable) {
        JikeRouter.navigateToMain(this)
    }

    @Subscribe
    fun onEvent(event: ShortcutToggle) {
        if (event.enabled) {
            finish()
        } else {
            loadGuideUrl()
        }
    }
}
