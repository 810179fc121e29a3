/*
 * Tests how a WeChat sign-in answer reaches the pending login through WXEntryActivity.
 * wechatAnswer builds the answer the same way WeChat delivers it: it sends the response through
 * the SDK's MMessageActV2 channel to the app's own package, then picks up the activity intent that
 * results. The entry activity must finish during create whether or not it accepts the answer. A
 * genuine answer gives the listener the code. An answer with a wrong checksum is dropped, and the
 * login then reports cancel when the host comes back to the front.
 */
package io.belvinor.android.sso

import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import app.platform.PlatformException
import app.platform.PlatformListener
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import io.belvinor.android.sso.base.wx.WXEntryActivity
import io.belvinor.android.sso.login.wx.WechatOAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import wechatlogin.WechatAuthResult

/** The WeChat SDK runs as served; robolectric.properties instruments it, which gives its classes the stack map frames the JVM verifier needs. */
@RunWith(RobolectricTestRunner::class)
class WxEntryScreenTest {

    /**
     * The application context is both the target package and the source of the recorded started
     * activities.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val events = mutableListOf<String>()
    /**
     * A success records only the auth code, which is the field the tests check.
     */
    private val listener = object : PlatformListener<WechatAuthResult> {
        override fun onSuccess(value: WechatAuthResult) { events += "success:" + value.code }
        override fun onError(e: PlatformException) { events += "error:" + e.message }
        override fun onCancel() { events += "cancel" }
    }

    /** WeChat answers by starting the app's <package>.wxapi.WXEntryActivity with the response, sent by the SDK's own channel. */
    private fun wechatAnswer(resp: BaseResp): Intent {
        // The response's fields are written into the bundle together with the fixed token entry
        // that makes up the message's extras.
        val extras = Bundle().also { resp.toBundle(it); it.putString("wx_token_key", "com.tencent.mm.openapi.token") }
        // The SDK's channel builds the intent and its checksum extra from these arguments; the
        // forged case later overwrites that checksum.
        MMessageActV2.send(app, MMessageActV2.Args().apply { targetPkgName = app.packageName; bundle = extras; content = "weixin://sendresp" })
        return shadowOf(app).nextStartedActivity
    }

    /**
     * Both accepted and dropped answers must leave the entry activity finishing right after
     * create.
     */
    private fun openEntryScreen(intent: Intent) =
        assertTrue(Robolectric.buildActivity(WXEntryActivity::class.java, intent).create().get().isFinishing)

    @Test
    fun signInAnswerReachesTheLoginThroughTheEntryScreen() {
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        WechatOAuth.request(host, listener)
        val answer = wechatAnswer(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "c0de"; state = "belvinor.session" })
        // The intent resolves to an activity entry whose targetActivity is WXEntryActivity, so the
        // component WeChat starts is an alias that forwards to this class.
        assertEquals(WXEntryActivity::class.java.name, app.packageManager.resolveActivity(answer, 0)!!.activityInfo.targetActivity)
        openEntryScreen(answer)
        assertEquals(listOf("success:c0de"), events)
    }

    @Test
    fun answerNotFromWechatIsDroppedAndReturningToTheAppCancels() {
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        WechatOAuth.request(host.get(), listener)
        // The host is paused and stopped, as it would be while WeChat is in front.
        host.pause().stop()
        val forged = wechatAnswer(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "f0rged" })
            .apply { putExtra("_mmessage_checksum", byteArrayOf(1)) }
        openEntryScreen(forged)
        // The forged answer must not count as success, error or cancel.
        assertEquals(emptyList<String>(), events)
        // Restarting the host without any accepted answer is what produces the cancel.
        host.restart()
        assertEquals(listOf("cancel"), events)
    }
}
