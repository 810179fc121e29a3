/*
 * Runs the launch screen: it keeps the system splash visible, may show a stored full-screen ad
 * image with a skip countdown, and runs startup initialization in a coroutine alongside. Leaving
 * depends on two events. The first is the timer or an ad click/skip, which sets timerDone. The
 * second is initialization either completing (launchDirect) or failing (initFailed). Each event
 * calls navigateNext, and only when both have happened does it open main, login or the error page.
 * Stored preferences decide the delay, full-screen mode and whether a guide image is shown.
 */
package com.weltatix.jike.bu.launch.ui

import app.account2.AccountService
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import ui.binding.LogoHeaderBinding
import com.ralrero.jike.proto.ActionType
import com.weltatix.jike.R
import com.weltatix.jike.bu.main.ui.InitErrorLandActivity
import com.weltatix.jike.library.data.server.meta.FlashScreen
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity
import app.sdk.CrashReporter
import app.dismiss.Dismissible
import errors.InitException
import app.util.ViewBinder
import app.util.StringResUtils
import app.image2.ImageLoader
import app.image.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import launchinit.AppInitState
import app.delegate.lazyInit
import app.logging.LogForest
import app.core.JikeRouter
import route.Navigator
import app.rxlifecycle.bindCompletable
import app.rxlifecycle.bindObservable
import app.init.ServiceRegistry
import app.shape.ShapeBackgrounds
import app.share10.ShareHost
import storage.Store
import tasks.StartupTasks
import app.page.trackFlashScreenEvent
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import view.takeIfVisible
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class SplashActivity : RgActivity(), Dismissible {

    private var timeoutDisabled = false
    /**
     * Set only when the ad image is clicked and its url is non-empty. navigateNext then opens main
     * with that url.
     */
    private var flashScreen: FlashScreen? = null
    private var needAdSplash = false
    /**
     * Becomes true once the ad image has loaded, which ends the hold in checkCanProceed.
     */
    private var adStarted = false
    private var initNeeded = false
    private var backDisabled = false
    private var needGuide = false
    private var launchDirect = false
    private var initFailed = false
    private var initError: Throwable? = null
    /**
     * Set by onTimeout, which runs from the posted timer and from ad click or skip. It is one of
     * the two conditions navigateNext needs.
     */
    private var timerDone = false
    /**
     * Starts at 3000 ms. onIntentReceived lowers it to 100 ms when no ad splash is needed, and
     * showFlashScreen sets it back to 3000 before initViews posts the timer.
     */
    private var splashDelayMillis = 3000L

    /**
     * Binds to the first child of the content view, so it must not be read before the layout is
     * set, or the !! throws.
     */
    private val binding: LogoHeaderBinding by lazyInit {
        val contentChild = (findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)
        ViewBinder.bind(LogoHeaderBinding::class.java, contentChild!!)
    }
    private val shareHost by lazy {
        ServiceRegistry.requireService(ShareHost::class)
    }
    private val accountService by lazy { ServiceRegistry.requireService(AccountService::class) }
    /**
     * A single Runnable instance, so the same object is the one posted with postDelayed.
     */
    private val timeoutRunnableImpl = Runnable { this.onTimeout() }

    override fun getLayoutResId(): Int = R.layout.activity_splash_launch

    override fun isEnabledByDefault(): Boolean = !backDisabled

    /**
     * Intents are accepted only while this activity is the root of its task.
     */
    override fun isValidIntent(intent: Intent): Boolean = isTaskRoot

    override fun onCreate(bundle: Bundle?) {
        // The androidx splashscreen library requires installSplashScreen to run before
        // super.onCreate.
        val splashScreen = installSplashScreen()
        super.onCreate(bundle)
        // The system splash stays visible as long as checkCanProceed returns true.
        splashScreen.setKeepOnScreenCondition { checkCanProceed() }
    }

    private fun navigateNext() {
        if (isFinished) return
        // Example: if init succeeded but the timer has not fired, this yields false and nothing
        // happens. The later onTimeout re-enters with both flags set and picks a branch.
        val shouldFinish = if (timerDone && (launchDirect || initFailed)) {
            if (flashScreen !== null) {
                JikeRouter.navigateToMain(activity, flashScreen!!.url)
                false
            } else if (launchDirect) {
                intent.putExtra("appLaunchMethod", "direct")
                if (accountService.isVerified()) {
                    JikeRouter.navigateToMain(activity)
                    false
                } else {
                    // An unverified user is sent to login and the splash finishes. In the
                    // main-screen branches shouldFinish is false, so this activity is not finished
                    // here.
                    accountService.loginService.login(this, true)
                    true
                }
            } else {
                // Reached only when init failed and no ad url was chosen.
                Navigator.startActivity(this, InitErrorLandActivity::class.java)
                true
            }
        } else false
        if (shouldFinish) finish()
    }

    private fun onTimeout() {
        timerDone = true
        navigateNext()
    }

    private fun onDirectLaunch() {
        launchDirect = true
        navigateNext()
    }

    /**
     * Stays true until the ad image has loaded or prepare has found that init is needed.
     */
    private fun checkCanProceed(): Boolean = !adStarted && !initNeeded

    private fun showFlashScreen(it: FlashScreen) {
        // An ad always gets a 3 second timer, which matches the countdown below.
        splashDelayMillis = 3000
        val request = ImageLoader.forContext(this)
                .load(it.flashScreenFile.path)
                .transforms(CenterCrop())
                .setRequestListener(object : Completable {
                    override fun execute() {
                        adStarted = true
                        // counts down the remaining seconds on the skip button
                        val countdown = Observable.intervalRange(0L, 4L, 0L, 1L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                        val disposable = countdown.bindObservable(activity).subscribe { elapsed ->
                            val remaining = (3 - elapsed).toInt()
                            if (remaining == 0) {
                                binding.title.visibility = View.INVISIBLE
                            } else {
                                binding.title.text = StringResUtils.getFormattedString(2131886588, remaining)
                            }
                        }
                        binding.icon.setOnClickListener { _ ->
                            it.trackFlashScreenEvent(activity, "flash_screen_ad_click", ActionType.CLICK)
                            if (!it.url.isNullOrEmpty()) {
                                flashScreen = it
                            }
                            // Disposing stops the countdown so it no longer updates the label once
                            // the user has left the ad.
                            disposable.dispose()
                            onTimeout()
                        }
                        binding.title.visibility = View.VISIBLE
                        ShapeBackgrounds.fillBuilderWithColor(2131099694).withMaxShadowRadius().applyTo(binding.title)
                        binding.title.setOnClickListener { _ ->
                            it.trackFlashScreenEvent(activity, "flash_screen_ad_skip", ActionType.CLICK)
                            disposable.dispose()
                            onTimeout()
                        }
                        it.trackFlashScreenEvent(activity, "flash_screen_ad_view", ActionType.VIEW)
                    }
                })
        request.into(binding.icon)
    }

    override fun shouldApplyDecorFix(): Boolean = needAdSplash

    override fun initViews() {
        var shouldDelayTimeout = false
        // An ad shows only while isValidShow holds and displayCount > 0. Each showing uses up one
        // display. Example: a count of 1 is stored as 0 and ad_need_splash as false, so the next
        // launch skips the full-screen setup.
        Store.prefs().get("ad_flash", FlashScreen::class.java)
                ?.takeIf { it.isValidShow && it.displayCount > 0 }
                ?.also {
                    it.displayCount--
                    Store.prefs().put("ad_flash", it)
                    Store.prefs().put("ad_flashes_prefix" + it.id, it)
                    Store.prefs().put("ad_need_splash", it.displayCount > 0)
                    showFlashScreen(it)
                    shouldDelayTimeout = true
                }
        if (!shouldDelayTimeout && needGuide) {
            // getIdentifier returns 0 when no such drawable exists, and in that case the normal
            // logo path is used.
            val id = resources.getIdentifier("custom_splash_screen", "drawable", packageName)
            if (id != 0) {
                shouldDelayTimeout = true
                binding.icon.setImageResource(id)
            }
        }
        // If an ad or guide image is shown, the animated logo is removed.
        if (shouldDelayTimeout) {
            binding.animatedLogo.visibility = View.GONE
        } else {
            binding.animatedLogo.takeIfVisible { splashDelayMillis != 0L }
        }

        // If prepare throws anything other than cancellation, initFailed is set, so navigateNext
        // can route to the error page once the timer is done.
        lifecycleScope.launch {
            try {
                prepare()
            } catch (e: CancellationException) {
                // cancelled together with the lifecycle, nothing to report
            } catch (e: Throwable) {
                initFailed = true
                initError = e
                LogForest.error(e) { "init failed in splash" }
                CrashReporter.captureException(InitException(e))
                navigateNext()
            }
        }
        if (!timeoutDisabled) postDelayed(timeoutRunnableImpl, splashDelayMillis)
    }

    private suspend fun prepare() {
        // initNeeded is set before the wait so that the splash hold condition already reflects it.
        initNeeded = AppInitState.instance.needsInit()
        awaitServiceReady()
        accountService.prepare(true)
        // Startup tasks are subscribed, bound to this lifecycle, but not awaited. onDirectLaunch
        // runs right after.
        StartupTasks.completable().bindCompletable(this).subscribe()
        onDirectLaunch()
    }

    /**
     * Suspends until servicesLoaded emits to an observer tied to this activity's lifecycle.
     */
    private suspend fun awaitServiceReady() = suspendCoroutine<Unit> { continuation ->
        shareHost.servicesLoaded.observe(this) {
            continuation.resume(Unit)
        }
    }

    override fun onIntentReceived(intent: Intent) {
        // Comparing with true makes a null stored value count as false.
        needAdSplash = Store.prefs().getOrDefault("ad_need_splash", false) == true
        if (needAdSplash) {
            // 全屏展示闪屏
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        } else {
            if (Store.isDebug()) {
                Store.setDebug(false)
            }
            splashDelayMillis = 100L
        }
        // When nothing is stored, the guide image check runs (default true).
        needGuide = Store.prefs().getOrDefault("need_guide", true) == true
    }

    override fun finish() {
        // Every finish call here, including those from navigateNext, skips the exit animation.
        finishWithoutAnimation()
    }

    override fun onBackPressed() {
        // Back does nothing until the timer has run out and init has failed.
        if (timerDone && initFailed) {
            super.onBackPressed()
        }
    }

    companion object
}
