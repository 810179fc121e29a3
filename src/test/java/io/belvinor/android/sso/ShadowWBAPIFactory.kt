/*
 * A Robolectric shadow whose createWBAPI returns the one shared RecordingApi for every call.
 * RecordingApi keeps the init listener, the auth listener and the last shared message, so a test
 * can read them through api or call the listeners itself. The rest of its methods do nothing, and
 * it reports the Weibo app as installed with multi-image support.
 */
package io.belvinor.android.sso

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.sina.weibo.sdk.api.WeiboMultiMessage
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.auth.WbAuthListener
import com.sina.weibo.sdk.openapi.IWBAPI
import com.sina.weibo.sdk.openapi.SdkListener
import com.sina.weibo.sdk.openapi.WBAPIFactory
import com.sina.weibo.sdk.share.WbShareCallback
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Test shadow: the Weibo SDK loads a native library the JVM lacks, so tests get this recording API instead. */
@Implements(WBAPIFactory::class)
class ShadowWBAPIFactory {
    class RecordingApi : IWBAPI {
        /**
         * Set only by the three-argument registerApp; the two-argument form records nothing.
         */
        var initListener: SdkListener? = null
        var authListener: WbAuthListener? = null
        var shared: WeiboMultiMessage? = null
        override fun setLoggerEnable(enable: Boolean) {}
        override fun registerApp(context: Context, info: AuthInfo) {}
        override fun registerApp(context: Context, info: AuthInfo, listener: SdkListener) { initListener = listener }
        /**
         * Always true, so code that checks for the Weibo app goes on.
         */
        override fun isWBAppInstalled() = true
        override fun isWBAppSupportMultipleImage() = true
        /**
         * Only authorize keeps its listener; authorizeClient and authorizeWeb ignore theirs.
         */
        override fun authorize(activity: Activity, listener: WbAuthListener) { authListener = listener }
        override fun authorizeClient(activity: Activity, listener: WbAuthListener) {}
        override fun authorizeWeb(activity: Activity, listener: WbAuthListener) {}
        override fun authorizeCallback(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {}
        /**
         * Keeps the last message; clientOnly is ignored.
         */
        override fun shareMessage(activity: Activity, message: WeiboMultiMessage, clientOnly: Boolean) { shared = message }
        override fun doResultIntent(data: Intent?, callback: WbShareCallback) {}
    }

    companion object {
        /**
         * One instance for all calls, so what the code under test passes in can be read here.
         */
        val api = RecordingApi()

        @JvmStatic
        @Implementation
        fun createWBAPI(context: Context): IWBAPI = api
    }
}
