/*
 * Tests Weibo login and share through their entry activities under Robolectric, with
 * ShadowWBAPIFactory replacing the SDK so the test decides when the SDK becomes ready and can fire
 * its auth callback. Every listener writes its outcome into the shared events list, which the
 * tests compare with exact sequences. The startLogin and startShare helpers first check that a
 * second request made while one is in flight is refused through that second request's own
 * listener. They then clear the list and open the entry activity with the intent the first request
 * started. Tests run in name order because readiness cannot be undone within a process: the a to d
 * tests need an SDK that is never ready, and e marks it ready.
 */
package io.belvinor.android.sso

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import app.share.weibo.WeiboShareChannel
import app.share.weibo.WeiboShareContent
import com.sina.weibo.sdk.auth.Oauth2AccessToken
import io.belvinor.android.sso.login.weibo.WeiboOAuthActivity
import io.belvinor.android.sso.share.weibo.WeiboShareActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import share.ShareListener
import weibo2.WeiboLogin
import weibo2.WeiboOAuthResult
import java.util.concurrent.TimeUnit

/** The SDK becomes ready only once per process, so the waiting paths run first (name order). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowWBAPIFactory::class])
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class WeiboEntryScreensTest {

    /**
     * Each callback adds one string, so the tests can assert both the order and the exact number
     * of outcomes.
     */
    private val events = mutableListOf<String>()
    /**
     * The same shadow api object serves every test in the process; e reads the initListener and
     * authListener the SDK registered on it and the message it was asked to share.
     */
    private val api = ShadowWBAPIFactory.api

    /**
     * A success is recorded as "success:" plus the result's toString, so a test can compare it
     * with a WeiboOAuthResult built from the same three values.
     */
    private val loginListener = object : app.platform.PlatformListener<WeiboOAuthResult> {
        override fun onSuccess(value: WeiboOAuthResult) { events += "success:$value" }
        override fun onCancel() { events += "cancel" }
        override fun onError(error: app.platform.PlatformException) { events += "error:" + error.message }
    }

    /**
     * The name prefix tells which of the two share requests in startShare received a given
     * callback.
     */
    private fun shareListener(name: String) = object : ShareListener {
        override fun onSuccess() { events += "$name:success" }
        override fun onCancel() { events += "$name:cancel" }
        override fun onError(error: share.PlatformException) { events += "$name:" + error.message }
    }

    /**
     * Each read takes the next intent Robolectric recorded as started and removes it from the
     * queue, so it must be called once per launch, right after the request.
     */
    private fun started() = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity

    /**
     * setup() takes the host through create, start and resume before the request is made.
     */
    private fun startLogin() = run {
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        WeiboLogin.request(host, loginListener)
        // The intent is taken before the refused second request, so the entry screen is opened
        // with the first request's intent.
        val intent = started()
        // A second login while one is in flight is refused through its own listener.
        WeiboLogin.request(host, loginListener)
        // Clearing the list after this check leaves only the first request's outcome for the
        // test's own assertions.
        assertEquals(listOf("error:[WeiboLogin] 流程有误"), events)
        events.clear()
        Robolectric.buildActivity(WeiboOAuthActivity::class.java, intent).setup()
    }

    /**
     * Both requests use the same host; "first" is the request that goes ahead and "second" is the
     * one refused.
     */
    private fun startShare() = run {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        WeiboShareChannel.share(host, WeiboShareContent.Text().apply { content = "hello" }, shareListener("first"))
        WeiboShareChannel.share(host, WeiboShareContent.Text().apply { content = "again" }, shareListener("second"))
        assertEquals(listOf("second:[WeiboShareChannel] 流程有误"), events)
        events.clear()
        val controller = Robolectric.buildActivity(WeiboShareActivity::class.java, started()).setup()
        // The message is built on the share thread, then handed to the main looper.
        Thread.sleep(300)
        ShadowLooper.idleMainLooper()
        controller
    }

    @Test
    fun a_loginTimesOutWhenSdkNeverGetsReady() {
        // At 2900 ms nothing has been reported, and at 3100 ms the timeout has been reported, so
        // the limit falls between these two points after the entry screen starts.
        val controller = startLogin()
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS)
        assertEquals(emptyList<String>(), events)
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertEquals(listOf("error:[WeiboLogin] 初始化超时"), events)
        assertTrue(controller.get().isFinishing)
        // Destroying an activity that has already finished adds no second event, and the pending
        // login listener is cleared.
        controller.pause().stop().destroy()
        assertEquals(1, events.size)
        assertNull(WeiboLogin.pendingListener)
    }

    @Test
    fun b_loginClosedWhileWaitingReportsCancel() {
        // Closing the screen after 1000 ms, before the timeout, is reported as cancel and not as
        // an error.
        val controller = startLogin()
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS)
        controller.pause().stop().destroy()
        assertEquals(listOf("cancel"), events)
        assertNull(WeiboLogin.pendingListener)
    }

    @Test
    fun c_shareTimesOutWhenSdkNeverGetsReady() {
        // The timeout goes to the listener of the first request, which is the one still in flight.
        val controller = startShare()
        ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS)
        assertEquals(listOf("first:[WeiboShareChannel] 初始化超时"), events)
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun d_shareClosedWhileWaitingReportsCancel() {
        val controller = startShare()
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS)
        controller.pause().stop().destroy()
        assertEquals(listOf("first:cancel"), events)
    }

    @Test
    fun e_readySdkAuthorizesAndShares() {
        // Calling the init callback makes the SDK ready for the rest of the process, which is why
        // this test sorts last.
        api.initListener!!.onInitSuccess()

        var login = startLogin()
        // parseAccessToken reads the access token, uid and refresh token from the bundle, and the
        // result is expected to carry the same three values.
        val token = Bundle().apply { putString("access_token", "t0k"); putString("uid", "42"); putString("refresh_token", "r1") }
        api.authListener!!.onComplete(Oauth2AccessToken.parseAccessToken(token))
        assertEquals(listOf("success:" + WeiboOAuthResult("t0k", "42", "r1")), events)
        assertTrue(login.get().isFinishing)
        login.pause().stop().destroy()
        events.clear()

        // A token without a refresh token is a data error.
        login = startLogin()
        // The same bundle is reused with its refresh token removed, so this is the only difference
        // from the successful case.
        token.remove("refresh_token")
        api.authListener!!.onComplete(Oauth2AccessToken.parseAccessToken(token))
        assertEquals(listOf("error:[WeiboLogin] 数据错误"), events)
        login.pause().stop().destroy()
        events.clear()

        val share = startShare()
        // The shared message holds the first request's text, so the refused "again" request never
        // reached the SDK.
        assertEquals("hello", api.shared!!.textObject.text)
        share.get().onComplete()
        assertEquals(listOf("first:success"), events)
        assertTrue(share.get().isFinishing)
    }
}
