/*
 * Runs a QQ login through the Tencent SDK and turns the result into an SsoToken that is saved and
 * then used to bind or log in. setupContent starts the login with a LoginListener. The SDK result
 * comes back through onActivityResult, which hands it to that same listener. A successful login
 * stores openid and token on the shared Tencent instance, then asks for the user profile.
 * UserInfoListener attaches the profile when it can and calls authenticate, which saves the token
 * and runs the bind or login request chosen by the state extra.
 */
package com.weltatix.jike.bu.sso.ui

import android.content.Intent
import com.weltatix.jike.R
import com.weltatix.jike.bu.sso.domain.SsoToken
import com.weltatix.jike.core.dataparse.JsonUtils
import com.weltatix.jike.global.GlobalEventBus
import com.weltatix.jike.global.SsoManager
import com.weltatix.jike.module.sso.event.VendorUnbindEvent
import com.weltatix.jike.network.api.AccountApi
import com.weltatix.jike.thirdparty.ThirdPartySdk
import com.weltatix.jike.ui.activity.RgActivity
import com.weltatix.jike.util.RxUtils
import com.weltatix.jike.util.SceneToast
import com.tencent.connect.UserInfo
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import io.belvinor.android.log.d
import io.belvinor.android.log.e
import io.belvinor.android.log.i
import org.json.JSONObject

class QQAuthActivity : RgActivity() {

    private var handled = false
    /**
     * Chooses the branch in authenticate; a missing extra becomes an empty string, which matches
     * neither "bind" nor "login".
     */
    private lateinit var state: String
    private lateinit var listener: IUiListener

    /**
     * Set only in LoginListener.onComplete, before the user info request. That request's callbacks
     * are the only callers of authenticate, so the token is initialized whenever authenticate
     * reads it.
     */
    private lateinit var ssoToken: SsoToken

    override fun setupContent() {
        state = intent.getStringExtra("state") ?: ""

        listener = LoginListener()
        ThirdPartySdk.tencent.login(this, "all", listener)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only this request code goes to the SDK, which then calls onComplete, onCancel or onError
        // on the listener created in setupContent.
        if (11101 == requestCode) {
            Tencent.handleResultData(data, listener)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun showAuthFailure() {
        GlobalEventBus.post(VendorUnbindEvent())
        SceneToast.showFail(R.string.auth_failure)
        finish()
    }

    private fun authenticate() {
        SsoManager.getInstance().saveToken(ssoToken)

        // Any other state value starts no request, so only the token save above takes effect and
        // nothing here finishes the activity.
        when (state) {
            "bind" -> {
                // The filter lets bindQQ run only when the occupancy check emits true; on false
                // the chain ends without binding, and doFinally still finishes.
                val observable = AccountApi.checkSsoOccupied(ssoToken)
                    .filter { it }
                    .flatMap { AccountApi.bindQQ(ssoToken) }
                    .doFinally { finish() }
                RxUtils.bindLifecycle(observable, activity()).subscribe()
            }
            "login" -> {
                val observable = AccountApi.loginWithQQ(ssoToken)
                    .doOnTerminate { finish() }
                RxUtils.bindLifecycle(observable, activity()).subscribe()
            }
        }
    }

    override fun parseIntent(intent: Intent): Boolean {
        // Returns the negation of the availability check, so the result is true when QQ is not
        // available.
        return !ThirdPartySdk.checkQqAvailable(true)
    }

    override fun isSwipeEnabled() = handled

    private inner class LoginListener : IUiListener {
        override fun onComplete(value: Any) {
            val json = value as JSONObject
            val ret = json.optString("ret")
            val openid = json.optString("openid")
            val token = json.optString("access_token")
            val expire = json.optLong("expires_in")
            // ret is read as a string, so a missing key gives an empty string and takes the error
            // path. A "0" with an empty openid or token finishes silently, with no unbind event
            // and no toast.
            if ("0" == ret) {
                if (openid.isNotEmpty() && token.isNotEmpty()) {
                    ssoToken = SsoToken("qq", openid, token)
                    ThirdPartySdk.tencent.openId = openid
                    // The SDK takes the lifetime as a string, so expires_in (0 when absent) is
                    // converted, e.g. 3600 becomes "3600".
                    ThirdPartySdk.tencent.setAccessToken(token, expire.toString())

                    val info = UserInfo(activity(), ThirdPartySdk.tencent.qqToken)
                    info.getUserInfo(UserInfoListener())
                    return
                }
                finish()
            } else {
                d("qq auth return code: " + ret)
                onError(null)
            }
        }

        override fun onCancel() {
            GlobalEventBus.post(VendorUnbindEvent())
            i("")
            SceneToast.showCancel(R.string.auth_failure)
            finish()
        }

        override fun onError(error: UiError?) {
            error?.let { d(it.toString()) }
            showAuthFailure()
        }

        override fun onWarning(code: Int) {}
    }

    private inner class UserInfoListener : IUiListener {

        override fun onComplete(any: Any) {
            val json = any as JSONObject
            // optInt gives 0 for a missing ret, so a response without that key also counts as
            // success; the whole JSON is kept as an untyped userInfo.
            if (0 == json.optInt("ret")) {
                val content = any.toString()
                e(content)
                ssoToken.userInfo = JsonUtils.fromJson(
                    content,
                    Any::class.java
                )
                authenticate()
            } else {
                showAuthFailure()
            }
        }

        /**
         * Cancel and error still go on to authenticate: the profile is optional, and the token is
         * used without userInfo.
         */
        override fun onCancel() {
            authenticate()
        }

        override fun onError(error: UiError?) {
            authenticate()
        }

        override fun onWarning(code: Int) {}
    }
}
