/*
 * Drives the older URL screen twice with one topic link: once after the app has started signed out
 * and privacy consent is given, then again after a phone-password login. Signed out, the screen
 * finishes and starts the login screen. Signed in, it finishes and starts the router with the same
 * link, and the router in turn starts the topic page, which shows the topic's name.
 */
package start

import android.content.Intent
import android.net.Uri
import android.os.Looper
import account.PhonePasswordLogin
import app.account.AccountAppLike
import com.weltatix.jike.bu.main.ui.topicdetail.TopicActivity
import com.weltatix.jike.bu.route.RouteActivity
import com.weltatix.jike.business.account.ui.LoginActivity
import com.weltatix.jike.lib.framework.UrlActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The older URL screen (lib/framework UrlActivity), handed a link after the app has started signed out, then signed in. */
class OldScreensUrlStartTest : StartFlow() {

    @Test
    fun urlScreenOpensTheLinkOnceSignedIn() {
        val app = RuntimeEnvironment.getApplication()
        val topic = server.state().addTopic("湖边散步", "http://127.0.0.1:1/topic.png")
        val link = Uri.parse("jike://page.jk/topic/" + topic.get("id").asString)
        launchUntil(LoginActivity::class.java)
        answerPrivacyConsent(agree = true)
        // Drains every activity started during launch and consent, so the next read of the started
        // queue sees only what the URL screen itself started.
        while (shadowOf(app).nextStartedActivity != null) Unit

        // Signed out, the link is not followed: the screen closes at once and its only start is
        // the login screen.
        val signedOut = StartDriver.buildActivity(UrlActivity::class.java, Intent(app, UrlActivity::class.java).setData(link)).setup().get()
        assertTrue(signedOut.isFinishing)
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)

        // The server account gets a password first so that this exact phone and password can log
        // in; the login is awaited so the next screen is built in the signed-in state.
        server.state().phoneAccount("86", "13800000152").password = "secret-152"
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", "13800000152", "secret-152")) }
        val signedIn = StartDriver.buildActivity(UrlActivity::class.java, Intent(app, UrlActivity::class.java).setData(link)).setup().get()
        assertTrue(signedIn.isFinishing)
        val route = shadowOf(app).nextStartedActivity
        assertEquals(RouteActivity::class.java.name, route.component?.className)
        // The router receives the very Uri the URL screen was given, unchanged.
        assertEquals(link, route.data)
        StartDriver.buildActivity(RouteActivity::class.java, route).setup()
        // Idling the main looper runs the router's posted work, after which it has started the
        // topic page.
        shadowOf(Looper.getMainLooper()).idle()
        val page = shadowOf(app).nextStartedActivity
        assertEquals(TopicActivity::class.java.name, page.component?.className)
        val topicPage = StartDriver.buildActivity(TopicActivity::class.java, page).setup().get()
        assertTrue(textsShowing(topicPage, "湖边散步").contains("湖边散步"))
    }
}
