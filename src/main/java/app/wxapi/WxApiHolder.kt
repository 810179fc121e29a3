/*
 * Keeps one lazily created WeChat API object and the app id read from the manifest meta-data entry
 * WX_APPID; both are cached for the process after first use.
 */
package app.wxapi

import android.content.Context
import android.content.pm.PackageManager
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WxApiHolder {
    private lateinit var wxApi: IWXAPI
    private var appId: String? = null

    private fun createWxApi(context: Context): IWXAPI {
        val appId = getAppId(context)
        return WXAPIFactory.createWXAPI(context, appId, true).also {
            it.registerApp(appId)
        }
    }

    private fun readMetaData(context: Context, name: String): String {
        val applicationInfo = context.packageManager.getApplicationInfo(
            context.packageName,
            PackageManager.GET_META_DATA
        )

        // A missing entry throws IllegalArgumentException instead of returning null.
        return applicationInfo.metaData.getString(name)
            ?: throw IllegalArgumentException("$name is not found in manifest meta data")
    }

    fun getAppId(context: Context): String {
        appId ?: kotlin.run {
            appId = readMetaData(context, "WX_APPID")
        }
        return appId!!
    }

    fun getWxApi(context: Context): IWXAPI {
        if (!::wxApi.isInitialized) {
            // The application context is stored, not the caller's, because this object outlives
            // any one screen; registerApp runs once with that context.
            wxApi = createWxApi(context.applicationContext)
        }
        return wxApi
    }
}
