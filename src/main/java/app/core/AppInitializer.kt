/*
 * Runs the app's startup wiring in a fixed order: it stores the Application, initializes storage
 * and the JSON service, registers services, plants a logger, starts lifecycle tracking, sets up
 * the HTTP client and finally the widget manager.
 */
package app.core

import android.app.Application
import app.bootstrap.JsonServiceHolder
import app.bootstrap.MmkvInitializer
import app.deeplink.PreferenceStoreAdapter
import app.http.AppInterceptor
import app.http.HeaderStore
import app.http.NetworkClientInit
import app.logging.LogForest
import app.logging2.TraceLogger
import app.net.GsonConfigurer
import app.net.NetworkManager
import app.services.ServiceLocator
import app.setup.NetworkModule
import app.util.AndroidUtil
import app.util.AppContext
import app.widget2.WidgetManager
import com.weltatix.jike.library.utils.arch.AppLifecycle
import io.sentry.android.okhttp.SentryOkHttpInterceptor

object AppInitializer {

    fun init(application: Application) {
        // Stored first, because AppLifecycle.init below reads the Application back through
        // AppContext.getApp().
        AppContext.setApp(application)

        MmkvInitializer.init(application)

        JsonServiceHolder.init(2895)

        ServiceLocator.apply {
            register("store", PreferenceStoreAdapter())
            register("json", JsonServiceHolder.getJsonService())
        }

        LogForest.plant(TraceLogger(AndroidUtil.isDebuggable()))

        AppLifecycle.init(AppContext.getApp())

        initNetwork(application)

        WidgetManager.init(application)
    }

    private fun initNetwork(application: Application) {
        // The interceptors are passed as a list in this order. The converter is read from
        // ServiceLocator.json, which is why init registers services before calling this.
        NetworkClientInit.init(application, interceptors = listOf(AppInterceptor(), HeaderStore, SentryOkHttpInterceptor()),
                converter = ServiceLocator.json.getGson(), headers = NetworkModule.headers)
        GsonConfigurer.configure(NetworkManager.gson)
    }
}
