/*
 * Invisible activity that runs QQ login and reports the outcome to QqOAuthManager.pendingListener.
 * onCreate starts the SDK login, and the SDK result comes back through onActivityResult into
 * QQAuthListener. On success it stores the token and openid on the shared Tencent instance, then
 * fetches user info through TokenResultListener. Each path finishes the activity, and onDestroy
 * clears the pending listener so it is not reused.
 */
package io.belvinor.android.sso.login.qq

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import org.json.JSONObject
import app.platform.platformException
import app.share4.TencentShareHelper
import app.qqlogin.QQOAuthResult
import app.qqlogin.QqOAuthManager
import com.tencent.connect.UserInfo
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

class QQOAuthActivity : Activity() {

    /**
     * One listener instance serves both login() and handleResultData(), so the result is delivered
     * to the same callbacks that started the login.
     */
    private val authListener = QQAuthListener()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 11101: QQ 登录的请求码
        if (requestCode == 11101) {
            Tencent.handleResultData(data, authListener)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overridePendingTransition(0, 0)
        // The "all" scope string is passed to the SDK login as given.
        TencentShareHelper.getTencent(this).login(
            this,
            "all",
            authListener
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        QqOAuthManager.pendingListener = null
        overridePendingTransition(0, 0)
    }

    private inner class QQAuthListener : IUiListener {
        override fun onError(error: UiError?) {
            QqOAuthManager.pendingListener?.onCancel()
            finish()
        }

        override fun onComplete(value: Any?) {
            // A non-JSON payload is reported as an error, and the activity finishes before any
            // token handling.
            if (value !is JSONObject) {
                QqOAuthManager.pendingListener?.onError(
                    QqOAuthManager.platformException("数据错误")
                )
                finish()
                return
            }

            // getString throws when access_token is absent, which lands in onFailure. Missing
            // openid or expires_in become "" and 0 through the opt calls.
            runCatching {
                val token = value.getString("access_token")
                val openId = value.optString("openid")
                val expires = value.optLong("expires_in")

                TencentShareHelper.getTencent(this@QQOAuthActivity).apply {
                    // 先设置凭证，再请求用户信息
                    setAccessToken(token, expires.toString())
                    setOpenId(openId)
                    // UserInfo is built from qqToken after the two setters, so the request carries
                    // the credentials just set.
                    UserInfo(
                        this@QQOAuthActivity,
                        qqToken
                    ).getUserInfo(TokenResultListener(token, openId))
                }
            }.onFailure {
                QqOAuthManager.pendingListener?.onError(
                    QqOAuthManager.platformException("数据错误")
                )
                finish()
            }
        }

        override fun onCancel() {
            QqOAuthManager.pendingListener?.onCancel()
            finish()
        }

        override fun onWarning(warning: Int) {
        }
    }

    /**
     * User info is optional here: error and cancel both reach onComplete(null), so login still
     * succeeds with userInfo null. A non-JSON value also gives null through the as? cast.
     */
    private inner class TokenResultListener(
        private val token: String,
        private val openId: String
    ) : IUiListener {
        override fun onError(error: UiError?) {
            onComplete(null)
        }

        override fun onComplete(value: Any?) {
            QqOAuthManager.pendingListener?.onSuccess(
                QQOAuthResult(
                    token = token,
                    openId = openId,
                    userInfo = value as? JSONObject
                )
            )
            finish()
        }

        override fun onCancel() {
            onComplete(null)
        }

        override fun onWarning(warning: Int) {
        }
    }
}
