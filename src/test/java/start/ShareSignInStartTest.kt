package start

import android.os.Bundle
import android.view.View
import app.account.AccountAppLike
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.weltatix.jike.R
import com.weltatix.jike.business.account.ui.LoginActivity
import com.sina.weibo.sdk.auth.Oauth2AccessToken
import io.belvinor.android.sso.ShadowWBAPIFactory
import io.belvinor.android.sso.base.wx.WXEntryActivity
import io.belvinor.android.sso.login.weibo.WeiboOAuthActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Sign-in with other apps from the login screen: QQ's stand-in has no QQ app; WeChat's and Weibo's answers sign in with the server. */
@org.robolectric.annotation.Config(shadows = [ShadowWBAPIFactory::class])
class ShareSignInStartTest : ShareWebFlow() {
    @Test
    fun moreLoginQqIsNotAvailableAndWechatSignsIn() {
        val app = RuntimeEnvironment.getApplication()
        val login = launchUntil(LoginActivity::class.java)!!
        assertEquals(LoginActivity::class.java, login.javaClass)

        // More login options: QQ, whose stand-in finds no QQ app on the phone.
        login.findViewById<View>(R.id.tvMoreLogin).performClick()
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        sheet.findViewById<View>(R.id.layAgreement).performClick()
        sheet.findViewById<View>(R.id.ivQQLogin).performClick()
        assertTrue(textsShowing(login, "未安装QQ，可尝试其他登录方式").contains("未安装QQ，可尝试其他登录方式"))

        // WeChat: the SDK's sign-in request reaches WeChat, whose answer comes back through WXEntryActivity.
        installWechat()
        login.findViewById<View>(R.id.layAgreement).performClick()
        login.findViewById<View>(R.id.layWechatLogin).performClick()
        val request = waitFor { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.packageName == "com.tencent.mm" } }!!
        val resp = SendAuth.Resp().apply {
            errCode = BaseResp.ErrCode.ERR_OK
            code = "wx-code-1"
            state = request.getStringExtra("_wxapi_sendauth_req_state")
        }
        val extras = Bundle().also { resp.toBundle(it); it.putString("wx_token_key", "com.tencent.mm.openapi.token") }
        MMessageActV2.send(app, MMessageActV2.Args().apply { targetPkgName = app.packageName; bundle = extras; content = "weixin://sendresp" })
        StartDriver.buildActivity(WXEntryActivity::class.java, shadowOf(app).nextStartedActivity).create()

        // The server made a WeChat account and signed it in; the app holds that account.
        val account = waitFor { server.state().accounts().lastOrNull { it.username.startsWith("wx") } }!!
        val signedIn = waitFor { runCatching { AccountAppLike.servicesInstance.getCurrentUser().user }.getOrNull()?.takeIf { it.id() == account.username } }
        assertEquals(account.username, signedIn?.id())
        assertTrue(account.loginUser)

        // Weibo, from the sheet: once its SDK is ready it authorizes, and its answer (uid, token) signs in with the server.
        login.findViewById<View>(R.id.tvMoreLogin).performClick()
        ShadowDialog.getLatestDialog().window!!.decorView.run { findViewById<View>(R.id.layAgreement).performClick(); findViewById<View>(R.id.ivWeiboLogin).performClick() }
        StartDriver.buildActivity(WeiboOAuthActivity::class.java, waitFor { shadowOf(app).nextStartedActivity }).setup()
        ShadowWBAPIFactory.api.initListener!!.onInitSuccess()
        waitFor { ShadowWBAPIFactory.api.authListener }!!.onComplete(Oauth2AccessToken.parseAccessToken(Bundle().apply {
            putString("access_token", "wb-token"); putString("uid", "5001"); putString("refresh_token", "wb-refresh") }))
        val weibo = waitFor { server.state().accounts().lastOrNull { it.username.startsWith("wb") } }!!
        assertEquals(weibo.username, waitFor { AccountAppLike.servicesInstance.getCurrentUser().user?.id()?.takeIf { it == weibo.username } })
    }
}
