/*
 * Tinker application delegate that sets up the app at launch. onCreate returns at once in the
 * LeakCanary analyzer process and runs Tinker setup in every other process. ArchSupport and the
 * full initInMainProcess chain run only where the process name equals the package name. That chain
 * fills AppCore's application and context and registers the named services. It then starts SDKs,
 * receivers and subsystems that look those services up. The class also reacts to foreground and
 * background events, filters RxJava's undeliverable errors and uploads location fixes after a
 * delay.
 */
package com.weltatix.jike.global

import android.app.Activity
import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import android.support.multidex.MultiDex
import com.weltatix.jike.business.sso.SsoHelper
import com.weltatix.jike.business.upgrade.UpgradeReceiver
import com.weltatix.jike.business.video.VideoInit
import com.weltatix.jike.core.AppCore
import com.weltatix.jike.core.arch.AppLifecycleListener
import com.weltatix.jike.core.arch.ArchSupport
import com.weltatix.jike.core.log.Logger
import com.weltatix.jike.core.night.NightHelper
import com.weltatix.jike.core.service.LocationManager
import com.weltatix.jike.core.ui.ToastUtils
import com.weltatix.jike.core.util.ViewFinder
import com.weltatix.jike.global.event.EventInit
import com.weltatix.jike.global.eventbus.EventBusHelper
import com.weltatix.jike.global.init.Bootstrap
import com.weltatix.jike.global.init.CrashInit
import com.weltatix.jike.global.init.DebugInit
import com.weltatix.jike.global.init.LogInit
import com.weltatix.jike.global.init.ProcessInit
import com.weltatix.jike.global.init.ReceiverInit
import com.weltatix.jike.global.init.ServiceInit
import com.weltatix.jike.global.init.TinkerInit
import com.weltatix.jike.global.service.AccountService
import com.weltatix.jike.global.service.CacheService
import com.weltatix.jike.global.service.CondomService
import com.weltatix.jike.global.service.CrashService
import com.weltatix.jike.global.service.HandlerService
import com.weltatix.jike.global.service.NetworkService
import com.weltatix.jike.global.service.PermissionService
import com.weltatix.jike.global.service.PushService
import com.weltatix.jike.global.service.RouteService
import com.weltatix.jike.global.service.StatService
import com.weltatix.jike.global.service.StoreService
import com.weltatix.jike.loc.LocationService
import com.weltatix.jike.model.api.Analytics
import com.weltatix.jike.model.api.FeedApi
import com.weltatix.jike.model.api.LocationApi
import com.weltatix.jike.model.api.PrefetchApi
import com.weltatix.jike.network.WifiReceiver
import com.weltatix.jike.network.ex.HttpException
import com.weltatix.jike.network.init.NetworkInit
import com.weltatix.jike.network.util.StorageUtils
import com.weltatix.jike.preload.Preloader
import com.weltatix.jike.sdk.AdInit
import com.weltatix.jike.sdk.ChannelInit
import com.weltatix.jike.video.AudioService
import com.squareup.leakcanary.LeakCanary
import com.tencent.tinker.loader.app.ApplicationLike
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins
import java.net.SocketTimeoutException

/**
 * Passes itself to ArchSupport.init in the main process as the AppLifecycleListener, and to
 * TinkerInit.init in every non-analyzer process.
 */
class JAppLike(
    application: Application,
    tinkerFlags: Int,
    tinkerLoadVerifyFlag: Boolean,
    applicationStartElapsedTime: Long,
    applicationStartMillisTime: Long,
    tinkerResultIntent: Intent
) : ApplicationLike(
        application,
        tinkerFlags,
        tinkerLoadVerifyFlag,
        applicationStartElapsedTime,
        applicationStartMillisTime,
        tinkerResultIntent
), AppLifecycleListener {

    override fun onCreate() {
        // 不在分析进程中才向下执行
        if (LeakCanary.isInAnalyzerProcess(application)) {
            // Returning here skips Tinker and all app setup inside LeakCanary's heap analysis
            // process.
            return
        }

        // 是否在主进程
        val isAppProcess = isAppProcess(application)
        if (isAppProcess) {
            ArchSupport.init(application, this)
        }

        // 初始化 Tinker
        TinkerInit.init(this, isAppProcess)

        if (isAppProcess) {
            initInMainProcess(application)
        }
    }

    /**
     * 初始化 multidex 支持
     */
    override fun onBaseContextAttached(base: Context) {
        // MultiDex.install makes the secondary dex files loadable, and doing it at base-context
        // attach lets the classes onCreate uses be found.
        MultiDex.install(base)
    }

    /**
     * 仅在主进程中初始化
     */
    private fun initInMainProcess(application: Application) {
        // These are set first. PushHandleService skips push handling while AppCore.context is
        // still null.
        AppCore.application = this.application
        AppCore.context = this.application

        val isDebug = ViewFinder.isDebuggable()
        LogInit.setDebug(isDebug)

        // 根据是否 DEBUG 初始化 Logger
        Logger.setup(isDebug, "JikeLog")

        // EventBus 初始化
        EventBusHelper.init(application, isDebug)

        ProcessInit.setup(649)

        // init service
        installFoundationService()

        // preload
        Preloader.preload()

        // RxJava 未捕捉异常处理
        RxJavaPlugins.setErrorHandler(ErrorLogConsumer())

        // Crash 崩溃监听初始化
        if (isDebug) {
            CrashInit.init(application)
        }

        // 预装渠道需要用户同意后才初始化以下服务，渠道为空时直接初始化
        val isAgree = "".isEmpty() || AppCore.storeService().get("preinstall_agree", false)
        if (isAgree) {
            // 渠道统计初始化
            ChannelInit.init(application)
            Analytics.init(application)
            AppCore.preinstallService().init(application)
            SsoHelper.init(application)
            if ("".isEmpty()) {
                // Storing the agreement lets the stored check pass on later launches.
                AppCore.storeService().put("preinstall_agree", true)
            }
            AdInit.init(application)
        }
        // Bootstrap and every step after it run whether or not the gated block ran.
        Bootstrap.start()
        // 一些服务的启动
        ServiceInit.init(application, isDebug)
        // 注册 Wifi 和升级的 Receiver
        installReceiver(application)

        // 为网络访问设置超时时间
        StorageUtils.setRequestTimeout(AppConfig.config().base.systemSettings.requestTimeout)
        // apply night
        NightHelper.applyState(NightHelper.getState())
        ReceiverInit.init(application)
        // 视频播放初始化
        VideoInit.init()
        // 网络初始化
        NetworkInit.init(application)
        EventInit.init()
        DebugInit.init()
    }

    /**
     * Each service is registered under a string key. PushService is the only one built with the
     * application, and LocationService gets a LocationListenerImpl as its callback.
     */
    private fun installFoundationService() {
        // 注册 jike 的各种 service
        AppCore.registerService("handler", HandlerService())
        AppCore.registerService("condom", CondomService())
        AppCore.registerService("store", StoreService())
        AppCore.registerService("cache", CacheService())
        AppCore.registerService("stat", StatService())
        AppCore.registerService("network", NetworkService())
        AppCore.registerService("crash", CrashService())
        AppCore.registerService("push", PushService(application))
        AppCore.registerService("route", RouteService())
        AppCore.registerService("account", AccountService())
        AppCore.registerService("permission", PermissionService())
        AppCore.registerService("audio", AudioService())
        AppCore.registerService("location", LocationService(LocationListenerImpl()))
    }

    private fun installReceiver(context: Context) {
        val wifiReciver = WifiReceiver()
        val wifiIntentFilter = IntentFilter()
        // Both Wi-Fi network-state changes and Wi-Fi on/off changes go to the same WifiReceiver.
        wifiIntentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        wifiIntentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
        context.registerReceiver(wifiReciver, wifiIntentFilter)

        val upgradeReceiver = UpgradeReceiver()
        val upgradeIntentFilter = IntentFilter()
        // Download completions and the two app upgrade actions go to UpgradeReceiver.
        upgradeIntentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        upgradeIntentFilter.addAction("com.weltatix.jike.action.UPGRADE")
        upgradeIntentFilter.addAction("com.weltatix.jike.action.UPGRADE_IGNORE")
        context.registerReceiver(upgradeReceiver, upgradeIntentFilter)
    }

    /**
     * On each return to the foreground, the activity's intent goes to the push manager first. Then
     * the feed is refreshed and prefetching runs.
     */
    override fun onAppForeground(activity: Activity, intent: Intent) {
        Logger.log("onForeground")
        AppCore.pushManager().handleIntent(intent)

        FeedApi.refresh()
        PrefetchApi.prefetch()
    }

    override fun onAppBackground(activity: Activity, intent: Intent) {
        Logger.log("onBackground")
        // Pending toasts are cancelled so they do not appear while the app is in the background.
        ToastUtils.cancel()
    }

    private fun isAppProcess(context: Context): Boolean {
        // For example, package "a.b" running in process "a.b:push" gives false, so only the
        // process named exactly after the package counts as main.
        return context.packageName == ViewFinder.processName(context)
    }

    /**
     * Filters by the throwable's cause, not the throwable itself. An error whose cause is an
     * HttpException or SocketTimeoutException is dropped. A bare SocketTimeoutException with no
     * cause is still logged.
     */
    internal class ErrorLogConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            val cause = throwable.cause
            // 网络异常不记录
            if (cause !is HttpException && cause !is SocketTimeoutException) {
                Logger.logError(throwable)
            }
        }
    }

    private class LocationListenerImpl : LocationManager.LocationCallback {
        override fun onLocation(location: LocationManager.LocationInfo) {
            // Each fix is uploaded 3000 ms later on the main handler. Fixes that arrive within
            // that window each schedule their own upload.
            AppCore.mainHandler().postDelayed(LocationTask(location), 3000)
        }

        override fun isAvailable(): Boolean {
            return false
        }

        private class LocationTask internal constructor(private val mLocationInfo: LocationManager.LocationInfo) : Runnable {

            override fun run() {
                LocationApi.upload(mLocationInfo)
            }
        }
    }
}
