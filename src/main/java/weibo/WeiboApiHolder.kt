/*
 * Lazily builds one Weibo SDK API instance from values in the app manifest meta-data, and records
 * when the SDK reports successful initialisation. isReady can turn true only after getApi has run.
 * On first use getApi creates the instance and registers the app with an AuthInfo and a listener
 * whose success callback sets isReady. Later calls return the same instance, whatever context they
 * pass.
 */
package weibo

import android.content.Context
import android.content.pm.PackageManager
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.openapi.IWBAPI
import com.sina.weibo.sdk.openapi.SdkListener
import com.sina.weibo.sdk.openapi.WBAPIFactory

object WeiboApiHolder {

    class WeiboInitListener : SdkListener {
        override fun onInitSuccess() {
            // The nested class can use the private setter because it sits inside this object.
            isReady = true
        }

        override fun onInitFailure(e: Exception?) {
        }
    }

    private lateinit var api: IWBAPI

    var isReady: Boolean = false
        private set

    private fun createApi(context: Context): IWBAPI {
        val appId = readMetaData(context, "WEIBO_APPID").substring(2) // 跳过前两个字符
        val redirectUrl = readMetaData(context, "WEIBO_REDIRECT_URL")

        val authInfo = AuthInfo(
            context,
            appId,
            redirectUrl,
            "follow_app_official_microblog",
        )

        return WBAPIFactory.createWBAPI(context).apply {
            // isReady stays false until the SDK calls onInitSuccess on this listener.
            registerApp(context, authInfo, WeiboInitListener())
        }
    }

    private fun readMetaData(context: Context, key: String): String {
        // A missing key fails at once with an IllegalArgumentException that names the key, instead
        // of passing null into AuthInfo.
        return context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData.getString(key) ?: throw IllegalArgumentException("$key is not found in manifest meta data")
    }

    fun getApi(context: Context): IWBAPI {
        if (!WeiboApiHolder::api.isInitialized) {
            // Only the application context is handed to the SDK, since the instance outlives any
            // one caller.
            api = createApi(context.applicationContext)
        }
        return api
    }
}
