/*
 * Runs the app's launch screen: it may show a stored flash-screen ad or a splash image, checks the
 * runtime environment, then loads config and registers the account while a timer runs. Two
 * conditions gate navigation: time is up (set by the timer, the ad's skip or tap, or the logo
 * audio ending) and init has finished (success or error, set by the init observer). Each setter
 * calls launchIfReady, which moves on only when both hold. The splashDuration and needGuide values
 * set in handleIntent feed initView and initAndSetup.
 */
package com.weltatix.jike.business.launch.ui

import android.content.Intent
import android.media.MediaPlayer
import android.view.View
import android.view.WindowManager
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import butterknife.BindView
import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.R
import com.weltatix.jike.business.login.ui.PreLoginActivity
import com.weltatix.jike.business.main.ui.InitErrorLandActivity
import com.weltatix.jike.core.AppContext
import com.weltatix.jike.core.base.PushTarget
import com.weltatix.jike.core.log.Logger
import com.weltatix.jike.core.night.NightHelper
import com.weltatix.jike.core.util.ResourceUtils
import com.weltatix.jike.core.util.ViewFinder
import com.weltatix.jike.core.widget.ToastHelper
import com.weltatix.jike.library.data.server.meta.FlashScreen
import com.weltatix.jike.library.data.server.meta.configs.Configs
import com.weltatix.jike.ex.RegisterFailException
import com.weltatix.jike.global.AppConfig
import com.weltatix.jike.global.CollapseHelper
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.glide.ImageLoadCallback
import com.weltatix.jike.glide.request.ImageLoader
import com.weltatix.jike.model.api.AccountApi
import com.weltatix.jike.model.api.ConfigsApi
import com.weltatix.jike.track.Analytics
import com.weltatix.jike.track.TrackInitializer
import com.weltatix.jike.ui.activity.RgActivity
import com.weltatix.jike.util.ActivityUtils
import com.weltatix.jike.util.BitmapFileSaver
import com.weltatix.jike.util.ChannelUtil
import com.weltatix.jike.util.ZipHelper
import com.weltatix.jike.util.bindLifecycle
import com.weltatix.jike.util.bindSingleLifecycle
import com.weltatix.jike.view.widget.AnimatedLogoView
import com.weltatix.jike.widget.view.ViewStyler
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class SplashActivity : RgActivity(), PushTarget {
    /**
     * initSuccess and timeUp are the two halves of the launch gate checked in launchIfReady;
     * nothing here resets them to false.
     */
    private var initSuccess = false
    private var timeUp = false
    /**
     * Milliseconds before timeUpTask fires. It starts at 3000, handleIntent replaces it with 1000
     * or 0 when no ad splash is pending, and showFlashScreen sets it back to 3000. Zero also
     * disables the logo view and skips the audio download.
     */
    private var splashDuration = 3 * 1000

    /**
     * Set on the first qualifying logo tap; being non-null blocks any later tap from starting a
     * second player.
     */
    private var player: MediaPlayer? = null

    @BindView(R.id.ivSplash)
    lateinit var ivSplash: ImageView

    @BindView(R.id.tvSkipAd)
    lateinit var tvSkipAd: TextView

    /**
     * Stays null unless the user taps an ad that has a url; launchIfReady then opens main with
     * that url. The local in initView shadows this field.
     */
    private var flashScreen: FlashScreen? = null

    private var needGuide = false

    @BindView(R.id.logoView)
    lateinit var logoView: AnimatedLogoView
    @BindView(R.id.ivDebut)
    lateinit var ivDebut: ImageView

    override fun handleIntent(intent: Intent) {
        // This flag is written by initView on an earlier launch. For example, displayCount 2 drops
        // to 1 there and stores true, so this launch goes fullscreen and keeps the 3 s delay.
        val splashAd = AppContext.storeService().get("ad_need_splash", false)
        if (splashAd) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN)

        } else {
            // With no ad pending, the wait is a 1 s logo or no wait at all.
            splashDuration = if (AppContext.env.isSplashLogoEnabled()) 1 * 1000 else 0
        }

        needGuide = AppContext.storeService().get("need_guide", true)
    }

    override fun shouldFinish(intent: Intent): Boolean {
        // Finishes when this activity is not the root of its task.
        return !isTaskRoot
    }

    override fun hasToolbar() = false

    override fun getLayoutRes() = R.layout.activity_splash

    override fun isStatusBarTransparent() = true

    override fun initView() {
        // The logo is only enabled when there is a delay to fill.
        logoView.setEnable(splashDuration != 0)

        // load guide
        ZipHelper.extract({ activity().assets.open("guide.zip") }, ZipHelper.defaultTarget())

        //load flash screen
        var showPhoto = true
        // An ad is used only if it is valid and still has displays left.
        val flashScreen = AppContext.storeService().getObject("ad_flash", FlashScreen::class.java)?.takeIf { it.isValidShow && it.displayCount > 0 }
        if (flashScreen != null) {
            // The display is consumed up front and saved under the shared key and a per-id key.
            // ad_need_splash tells the next launch's handleIntent whether another display remains.
            flashScreen.displayCount--
            AppContext.storeService().put("ad_flash", flashScreen)
            AppContext.storeService().put("ad_flashes_prefix" + flashScreen.id, flashScreen)
            AppContext.storeService().put("ad_need_splash", flashScreen.displayCount > 0)
            showFlashScreen(flashScreen)
        } else {
            // The custom splash is looked up only when needGuide is set; getIdentifier returns 0
            // for a missing drawable, which leads to showPhoto = false.
            val resId = if (needGuide) resources.getIdentifier("custom_splash_screen", "drawable", packageName) else 0
            if (resId != 0) {
                ivSplash.setImageResource(resId)
            } else {
                showPhoto = false
            }
        }

        // When a photo is shown, the logo and debut badge are hidden. Otherwise the badge appears
        // only for the debut channel, and only if the drawable exists in the named package.
        if (showPhoto) {
            logoView.visibility = View.GONE
            ivDebut.visibility = View.GONE
        } else if (ChannelUtil.isDebut(this)) {
            val resDebutId = resources.getIdentifier("ic_debut_logo", "drawable", "com.weltatix.jike")
            if (resDebutId != 0) {
                ivDebut.visibility = View.VISIBLE
                ivDebut.setImageResource(resDebutId)
            }
        }

        // The chain runs a consent step, then an environment check. Any error is reported and
        // finishes the activity; success continues to initAndSetup. The error consumer is empty
        // because doOnError already handles the error.
        Single
                .create<Unit> { emitter ->
                    val hint = ""
                    if (hint.isNotEmpty() && !AppContext.storeService().get("preinstall_agree", false)) {
                        // Agreeing stores preinstall_agree so the dialog is not shown again;
                        // declining errors the chain and so finishes the activity.
                        ActivityUtils.showPreInstallDialog(this, {
                            AppContext.storeService().put("preinstall_agree", true)
                            emitter.onSuccess(Unit)
                        }) {
                            emitter.onError(RuntimeException("pre install dialog negative button clicked"))
                        }
                    } else {
                        emitter.onSuccess(Unit)
                    }
                }
                .flatMap {
                    // check the runtime environment before init
                    Single.create<Unit> { emitter ->
                        if (ViewFinder.isPackageValid("com.weltatix.jike")) {
                            emitter.onSuccess(Unit)
                        } else {
                            // When the package check fails, a data dir containing "/" leads to a
                            // toast and VirtualModeException; any other case shows the WebView
                            // dialog.
                            if (ViewFinder.dataDir("com.weltatix.jike").contains("/")) {
                                Toast.makeText(activity(), "禁止应用双开", Toast.LENGTH_SHORT).apply {
                                    ToastHelper.wrap(this)
                                }.show()
                                emitter.onError(VirtualModeException("virtual mode"))
                            } else {
                                // The positive button opens the WebView package's app details when
                                // a name is known and still errors, so the activity finishes. The
                                // negative button lets launch continue.
                                ActivityUtils.showConfirmDialog(activity(), getString(R.string.webview_error), "去看看", {
                                    var packageName = ViewFinder.webViewPackageInfo()?.packageName
                                    if (packageName == null) {
                                        packageName = ""
                                    }
                                    if (packageName.isNotEmpty()) {
                                        Navigator.openAppDetail(activity(), packageName)
                                    }
                                    emitter.onError(WebViewErrorException("webview dialog positive button clicked"))
                                }) { emitter.onSuccess(Unit) }
                            }
                        }
                    }
                }
                .doOnError {
                    Logger.reporter().report(it)
                    finish()
                }
                .bindSingleLifecycle(this)
                .subscribe({ _ -> initAndSetup() }, { })

    }

    private fun initAndSetup() {
        CollapseHelper.init(application)

        // init config and api
        var obsInitApi = AppConfig.initConfig()
                .flatMap {
                    if (splashDuration > 0) {
                        BitmapFileSaver.download("splash", AppConfig.manifestInstance().base.splash.logoAudio)
                                .bindLifecycle(activity())
                                .subscribe()
                    }
                    AccountApi.register()
                }
        // Extra configs are fetched only after an update or when a guide is needed. onErrorReturn
        // swallows their failure and map passes the register result through, so onNext still
        // fires.
        val justUpdated = AppContext.storeService().get("update_install_1", false)
        if (justUpdated || needGuide) {
            obsInitApi = obsInitApi.flatMap { s ->
                ConfigsApi.getConfigs("activities", "centralEntry")
                        .onErrorReturn { Configs() }
                        .map { s }
            }
        }
        obsInitApi
                .bindLifecycle(this)
                .subscribe(object : Observer<String> {
                    override fun onNext(s: String) {
                        TrackInitializer.init(applicationContext)
                        markInitSuccess()
                    }

                    // Init failure does not block launch: initError lets launchIfReady open
                    // InitErrorLandActivity once time is up, and it enables back press.
                    override fun onError(throwable: Throwable) {
                        Logger.error("init error")
                        initError = true
                        Logger.reporter().report(RegisterFailException(throwable))
                        launchIfReady()
                    }

                    override fun onSubscribe(disposable: Disposable) {
                    }

                    override fun onComplete() {
                    }
                })

        // click logo play the audio
        val timeUpTask = Runnable { this.markTimeUp() }
        logoView.setOnClickListener {
            // The easter egg runs only before time is up, only once, and only if the audio has
            // already been cached.
            if (player == null && !timeUp) {
                val cloudFilePath = BitmapFileSaver.cachedFilePath(AppConfig.manifestInstance().base.splash.logoAudio)
                if (cloudFilePath.isNullOrEmpty()) {
                    return@setOnClickListener
                }
                it.animate()
                        .rotationYBy(360f)
                        .setDuration(1000L)
                        .setInterpolator(OvershootInterpolator())
                        .start()
                Logger.info("splash easter egg")
                Analytics.event(activity(), "splash_easter_egg")

                // Cancelling the timer hands timeUp to the player: completion, a playback error or
                // a setup exception each run timeUpTask.
                removeCallbacks(timeUpTask)

                val mp = MediaPlayer()
                try {
                    mp.setDataSource(cloudFilePath)
                    mp.setOnPreparedListener { mp.start() }
                    mp.setOnErrorListener { _, _, _ ->
                        timeUpTask.run()
                        true
                    }
                    mp.setOnCompletionListener { timeUpTask.run() }
                    mp.prepareAsync()
                } catch (e: Exception) {
                    timeUpTask.run()
                }

                // The player is assigned even when setup threw, so a later tap cannot retry.
                player = mp
            }
        }

        // setup time logic
        postDelayed(timeUpTask, splashDuration)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This releases any player that is still playing or preparing when the screen goes away.
        player?.release()
        player = null
    }

    private fun showFlashScreen(screen: FlashScreen) {
        // Ads always get 3 s, whatever handleIntent chose.
        splashDuration = 3 * 1000
        ImageLoader.with(this)
                .load(screen.flashScreenFile.path)
                .transform(com.bumptech.glide.load.resource.a.g())
                .onLoaded(object : ImageLoadCallback {
                    override fun afterLoaded() {
                        // intervalRange(0, 4, 0, 1s) emits 0..3 at 0, 1, 2 and 3 s, so time = 3 -
                        // aLong labels 3, 2, 1 and hides the button at 0. This runs alongside
                        // timeUpTask, which fires at 3000 ms.
                        val countdown = Observable
                                .intervalRange(0, 4, 0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                                .`as`(scopeProvider())
                                .subscribe { aLong ->
                                    val time = 3 - aLong.toInt()
                                    if (time == 0) {
                                        tvSkipAd.visibility = View.INVISIBLE
                                    } else {
                                        tvSkipAd.text = ResourceUtils.getString(R.string.skip_time, time)
                                    }
                                }
                        RxView.clicks(ivSplash).subscribe {
                            // A tap on an ad without a url acts like skip; with a url it records
                            // flashScreen so launchIfReady opens main with that url.
                            if (screen.url.isNullOrEmpty()) {
                                tvSkipAd.performClick()
                            } else {
                                Analytics.flashScreenEvent(screen.id, "click")
                                countdown.dispose()
                                flashScreen = screen
                                markTimeUp()
                            }
                        }
                        tvSkipAd.visibility = View.VISIBLE
                        ViewStyler.withColor(R.color.black_ar30)
                                .radius(Float.MAX_VALUE)
                                .applyTo(tvSkipAd)
                        // Skip stops the countdown and ends the wait early, without waiting for
                        // the timer.
                        RxView.clicks(tvSkipAd).subscribe {
                            countdown.dispose()
                            Analytics.flashScreenEvent(screen.id, "skip")
                            markTimeUp()
                        }
                        // The receive event is logged only after the image has loaded.
                        Analytics.flashScreenEvent(screen.id, "receive")
                    }
                })
                .into(ivSplash)
    }

    private fun markTimeUp() {
        timeUp = true
        launchIfReady()
    }

    /**
     * Set by the init observer's onError; together with timeUp it allows launch to the error page
     * and enables back press.
     */
    private var initError = false
    private fun markInitSuccess() {
        initSuccess = true
        launchIfReady()
    }

    /**
     * Whichever of the timer and init finishes second triggers navigation. For example, if the
     * timer fires while init is pending nothing happens, and init's later onNext launches.
     */
    private fun launchIfReady() {
        if (isActivityFinished()) {
            return
        }
        if (timeUp && (initSuccess || initError)) {
            // Clearing the update flag means the next launch skips the extra config fetch.
            AppContext.storeService().put("update_install_1", false)
            val data = Intent()
            // Without an ad tap, success goes to pre-login when the guide is needed and to main
            // otherwise; failure goes to the init error screen.
            if (flashScreen == null) {
                if (initSuccess) {
                    data.putExtra("appLaunchMethod", "direct")
                    if (needGuide) {
                        data.setClass(activity(), PreLoginActivity::class.java)
                    } else {
                        Navigator.openMain(activity(), animate = false)
                        return
                    }
                } else {
                    data.setClass(activity(), InitErrorLandActivity::class.java)
                }
            } else {
                Navigator.openMain(activity(), flashScreen!!.url)
                return
            }
            Navigator.startActivity(activity(), data)
            finish()
        }
    }

    override fun onBackPressed() {
        // Back is ignored unless time is up and init has failed.
        if (timeUp && initError) {
            super.onBackPressed()
        }
    }

    override fun isNightModeDisabled(): Boolean {
        // Returns true only when the window lacks the fullscreen flag and night mode is off, so a
        // fullscreen ad splash never returns true.
        return (window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0 && !NightHelper.isNightMode(this)
    }

    override fun finish() {
        // Every finish, including the one in doOnError, skips the exit transition.
        finishWithoutTransition()
    }

    override fun isSwipeEnabled() = false

    companion object
}
