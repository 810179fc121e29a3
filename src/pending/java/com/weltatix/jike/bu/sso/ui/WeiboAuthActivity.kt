/*
 * Runs Weibo OAuth for either binding or login, as chosen by the state extra. The SDK sends its
 * result through onActivityResult to AuthListener. A valid token is stored in SsoManager first,
 * then the bind or login request runs, and the activity finishes when that request ends. Cancel,
 * error and an invalid session each post VendorUnbindEvent, show a toast and finish.
 */
package com.weltatix.jike.bu.sso.ui

import android.content.Intent
import com.weltatix.jike.R
import com.weltatix.jike.business.sns.event.VendorUnbindEvent
import com.weltatix.jike.bu.sso.domain.SsoToken
import com.weltatix.jike.network.api.AccountApi
import com.weltatix.jike.global.GlobalEventBus
import com.weltatix.jike.global.SsoManager
import com.weltatix.jike.thirdparty.WeiboSdkHelper
import com.weltatix.jike.ui.activity.RgActivity
import com.weltatix.jike.util.RxUtils
import com.weltatix.jike.util.SceneToast
import com.sina.weibo.sdk.auth.Oauth2AccessToken
import com.sina.weibo.sdk.auth.WbAuthListener
import com.sina.weibo.sdk.common.UiError
import com.sina.weibo.sdk.openapi.IWBAPI
import io.belvinor.android.log.d
import io.belvinor.android.log.i

class WeiboAuthActivity : RgActivity() {

    private lateinit var api: IWBAPI
    private lateinit var state: String
    override val translucent = false

    override fun parseIntent(intent: Intent) = !WeiboSdkHelper.checkSupport(true)

    override fun setupContent() {
        api = WeiboSdkHelper.createApi(activity())
        // A missing extra becomes empty; only "bind" or "login" lead to a network request after a
        // valid token.
        state = intent.getStringExtra("state").orEmpty()
        api.authorize(AuthListener())
    }

    override fun finish() {
        // Every exit reports RESULT_OK, including cancel and error.
        setResult(RESULT_OK)
        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Lets the SDK deliver the authorization outcome to AuthListener.
        api.authorizeCallback(requestCode, resultCode, data)
    }

    private inner class AuthListener : WbAuthListener {
        override fun onComplete(tokenData: Oauth2AccessToken) {
            if (tokenData.isSessionValid) {
                val token = SsoToken("weibo", tokenData.uid, tokenData.accessToken)
                // The token is saved before branching, so it stays stored even if the later
                // request fails.
                SsoManager.getInstance().saveToken(token)

                when (state) {
                    "bind" -> {
                        // Binding goes ahead only when the occupancy check emits true; a false
                        // result completes without binding, and doFinally closes the activity in
                        // both cases, and also on error.
                        val observable = AccountApi.checkSsoOccupied(token)
                                .filter { it }
                                .flatMap { AccountApi.bindWeibo(token) }
                                .doFinally { finish() }
                        RxUtils.autoDispose(observable, activity())
                                .subscribe()
                    }
                    "login" -> {
                        val observable = AccountApi.loginWithWeibo(token)
                                .doFinally { finish() }
                        RxUtils.autoDispose(observable, activity())
                                .subscribe()
                    }
                }
            } else {
                // A token with an invalid session is handled like a user cancel.
                onCancel()
            }
        }

        override fun onCancel() {
            GlobalEventBus.EventBus.post(VendorUnbindEvent())
            i("")
            SceneToast.showCancel(R.string.account_weibo)
            finish()
        }

        override fun onError(error: UiError) {
            GlobalEventBus.EventBus.post(VendorUnbindEvent())
            d("error code: ${error.errorCode}, msg: ${error.errorMessage}, detail: ${error.errorDetail}")
            SceneToast.showError(R.string.account_weibo)
            finish()
        }

    }

}
