/*
 * Holds the WeChat IWXAPI and the app id read from manifest meta-data. init must run before either
 * property is read, or lateinit access throws.
 */
package app.wechat

import android.content.Context
import android.content.pm.PackageManager
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WxApiHolder {
    lateinit var wxApi: IWXAPI
        private set

    lateinit var openId: String
        private set

    fun init(context: Context) {
        val appInfo = context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        // A missing WX_APPID entry falls back to an empty string.
        openId = appInfo.metaData.getString("WX_APPID") ?: ""
        wxApi = WXAPIFactory.createWXAPI(context.applicationContext, openId, true)
        wxApi.registerApp(openId)
    }
}
