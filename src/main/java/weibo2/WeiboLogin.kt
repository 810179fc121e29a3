/*
 * Starts Weibo OAuth sign-in by launching WeiboOAuthActivity and keeping the caller's listener in
 * pendingListener for the result.
 */
package weibo2

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import app.platform.Platform
import app.platform.PlatformListener
import app.platform.platformException
import io.belvinor.android.sso.login.weibo.WeiboOAuthActivity

object WeiboLogin : Platform<WeiboOAuthResult>() {

    var pendingListener: PlatformListener<WeiboOAuthResult>? = null

    override fun request(
        activity: ComponentActivity,
        listener: PlatformListener<WeiboOAuthResult>,
    ) {
        // Only one request may be in flight, so a second call fails at once while pendingListener
        // is still set.
        if (pendingListener != null) {
            listener.onError(platformException("流程有误"))
        } else {
            pendingListener = listener
            activity.startActivity(Intent(activity, WeiboOAuthActivity::class.java))
        }
    }

    override fun isAvailable(context: Context) = true
}
