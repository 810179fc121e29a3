/*
 * Hook points for network, URI, application and tracking setup. Every method defaults to doing
 * nothing, so an implementation overrides only what it needs.
 */
package app.sdk

import android.app.Application
import app.analytics2.AnalyticsFacade
import okhttp3.OkHttpClient

interface AppInitializer {

    /**
     * 配置网络框架
     */
    fun configureBuilder(builder: OkHttpClient.Builder) = Unit

    /**
     * 配置URI体系。
     */
    fun configureUri(uri: String) = Unit

    /**
     * 配置应用。
     */
    fun configureApp(app: Application) = Unit

    /**
     * 配置track。
     */
    fun configureTracking(tracking: AnalyticsFacade) = Unit

}
