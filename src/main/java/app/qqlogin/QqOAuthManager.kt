/*
 * Starts QQ login by opening QQOAuthActivity and stores the caller's listener in the shared
 * pendingListener field.
 */
package app.qqlogin

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import app.platform.Platform
import app.platform.PlatformListener
import app.platform.platformException
import app.share4.TencentShareHelper
import io.belvinor.android.sso.login.qq.QQOAuthActivity

object QqOAuthManager : Platform<QQOAuthResult>() {

    var pendingListener: PlatformListener<QQOAuthResult>? = null

    override fun isAvailable(context: Context): Boolean =
        TencentShareHelper.getTencent(context).isQQInstalled(context)

    override fun request(activity: ComponentActivity, listener: PlatformListener<QQOAuthResult>) {
        // Only one login may be pending: while pendingListener is non-null, each new request fails
        // at once and the stored listener is kept.
        if (pendingListener != null) {
            listener.onError(platformException("流程有误"))
            return
        }
        pendingListener = listener
        activity.startActivity(Intent(activity, QQOAuthActivity::class.java))
    }
}
