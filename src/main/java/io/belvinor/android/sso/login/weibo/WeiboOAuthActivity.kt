/*
 * Invisible activity that runs Weibo authorization and reports the outcome to
 * WeiboLogin.pendingListener. onCreate fetches the API and posts message 1. The main-thread
 * handler polls WeiboApiHolder.isReady before calling authorize. The SDK result returns through
 * onActivityResult into WeiboAuthListener, and each outcome finishes the activity. onDestroy
 * reports a cancel if authorization never started, then clears the listener.
 */
package io.belvinor.android.sso.login.weibo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.sina.weibo.sdk.auth.Oauth2AccessToken
import com.sina.weibo.sdk.auth.WbAuthListener
import com.sina.weibo.sdk.common.UiError
import com.sina.weibo.sdk.openapi.IWBAPI
import app.platform.platformException
import weibo.WeiboApiHolder
import weibo2.WeiboLogin
import weibo2.WeiboOAuthResult

class WeiboOAuthActivity : Activity() {

    private val authListener: WeiboAuthListener = WeiboAuthListener()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // authorizeCallback needs wbApi, which onCreate assigns before any activity result can
        // arrive.
        wbApi.authorizeCallback(this, requestCode, resultCode, data)
    }

    private lateinit var wbApi: IWBAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overridePendingTransition(0, 0)
        wbApi = WeiboApiHolder.getApi(this)
        // The first readiness check runs on the next main-looper pass, not inline.
        handler.sendEmptyMessage(1)

    }

    override fun onDestroy() {
        super.onDestroy()
        overridePendingTransition(0, 0)

        // A queued message means authorize was never called, so the caller would otherwise get no
        // callback. Cancel is reported before the listener is cleared below.
        if (handler.hasMessages(1)) {
            handler.removeMessages(1)
            WeiboLogin.pendingListener?.onCancel()
        }

        WeiboLogin.pendingListener = null
    }

    // 等待微博 SDK 就绪后再发起授权，最多重试 6 次
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {

        // Counts delayed retries for this activity instance only, since the handler is created per
        // activity.
        private var retryCount = 0

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    when {
                        WeiboApiHolder.isReady -> {
                            wbApi.authorize(this@WeiboOAuthActivity, authListener)
                        }
                        // Checks run at about 0, 500, up to 3000 ms: seven checks in total. The
                        // seventh failure, with retryCount at 6, reports the timeout error.
                        retryCount < 6 -> {
                            sendEmptyMessageDelayed(1, 500)
                            retryCount++
                        }
                        else -> {
                            WeiboLogin.pendingListener?.onError(
                                WeiboLogin.platformException("初始化超时")
                            )
                            this@WeiboOAuthActivity.finish()
                        }
                    }

                }
                else -> {}
            }
        }
    }


    private inner class WeiboAuthListener : WbAuthListener {

        override fun onCancel() {
            WeiboLogin.pendingListener?.onCancel()
            finish()
        }

        override fun onComplete(weiboToken: Oauth2AccessToken) {

            // Each !! throws when the field is null. runCatching turns that into null, which is
            // reported below as a data error.
            val result = runCatching {
                WeiboOAuthResult(
                    token = weiboToken.accessToken!!,
                    uId = weiboToken.uid!!,
                    refreshToken = weiboToken.refreshToken!!
                )
            }.getOrNull()

            if (result != null) {
                WeiboLogin.pendingListener?.onSuccess(result)
            } else {
                WeiboLogin.pendingListener?.onError(WeiboLogin.platformException("数据错误"))
            }

            finish()
        }

        override fun onError(e: UiError?) {
            WeiboLogin.pendingListener?.onError(
                WeiboLogin.platformException(e?.errorMessage ?: "发生错误")
            )
            finish()
        }

    }
}
