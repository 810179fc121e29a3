/*
 * Starts the app's third-party SDKs once. Crash reporting, tracking, push, FraudGuard and
 * JalmeRexManager each get a scoped context from LifecycleUtils, and then network caches are
 * cleared and widgets are set up. TrackerConfigCallback supplies the tracker with global fields,
 * page breadcrumbs, A/B parameters and its server URL, reading each value at call time.
 */
package app.sdk

import android.app.Application
import android.content.Context
import app.agreement.AgreementDialog
import app.analytics2.AnalyticsFacade
import app.http.HeaderStore
import app.net.NetworkManager
import app.page.GlobalInfoProvider
import app.page.ContentInfo
import app.page.TrackBuilder
import app.sdk.defaultInitializer
import app.rxlifecycle.LifecycleUtils
import app.util.NetworkUtil
import app.widget2.WidgetManager
import com.ralrero.jike.proto.CustomGlobalInfo
import com.ralrero.jike.proto.PageName
import device.identity.DeviceIdentity
import device.identity.OaidManager
import envhost.ApiEnvs

object AppBootstrap {

    private var initialized = false

    private fun initMonitoring(context: Context) {
        CrashReporter.init(context)
        // observeForever has no lifecycle owner, so every later identity update keeps reaching
        // CrashReporter; nothing here removes the observer.
        OaidManager.identifierLiveData.observeForever {
            onEvent(it)
        }
    }

    private fun onEvent(identity: DeviceIdentity) {
        CrashReporter.syncIdentityTags(identity)
    }

    private fun initTracking(context: Context) {
        OaidManager.loadAndroidId()
        TrackBuilder.init(context, TrackerConfigCallback(context))
        defaultInitializer.configureTracking(AnalyticsFacade)
    }

    fun init(app: Application) {
        // Returns without doing anything when init has already run or when
        // AgreementDialog.isAgreed() returns true.
        if (initialized || AgreementDialog.isAgreed()) {
            return
        }

        // Set before any SDK starts, so a later call returns even if one of the SDK inits throws.
        initialized = true
        initMonitoring(LifecycleUtils.createScopedContext(app, "Sentry"))
        // Tracking starts before JalmeRexManager.init, so global info filled before the first
        // status change carries the unknown label.
        initTracking(LifecycleUtils.createScopedContext(app, "Track"))
        (PushManager2).init(LifecycleUtils.createScopedContext(app, "Push"))
        FraudGuard.init(LifecycleUtils.createScopedContext(app, "Shumei"))
        JalmeRexManager.init(LifecycleUtils.createScopedContext(app, "JalmeRex"))

        NetworkManager.clearCaches()

        WidgetManager.init(app)
    }

    class TrackerConfigCallback(private val context: Context) : GlobalInfoProvider {

        override fun fillGlobalInfo(builder: CustomGlobalInfo.Builder) {
            builder.ssid2 = NetworkUtil.getWifiSsid()
            builder.packageName2 = context.packageName
            builder.buildCode2 = "2895"
            builder.jalmeRexStatus2 = JalmeRexManager.status.label
        }

        override fun onPageEvent(pageName: PageName, trackingInfo: ContentInfo?) {
            CrashReporter.addScreenBreadcrumb(pageName, trackingInfo)
        }

        /**
         * Empty until the server has sent an abtest_info header.
         */
        override fun getCustomParams(): Map<String, String> =
            HeaderStore.findHeaderValue("abtest_info")?.let { mapOf("extra_abtest_info" to it) } ?: emptyMap()

        override fun getServerUrl(): String {
            return ApiEnvs.trackEnv.baseUrl()
        }
    }
}
