package start

import android.appwidget.AppWidgetManager
import android.view.View
import android.widget.TextView
import com.weltatix.jike.R
import com.weltatix.jike.bu.comment.ui.MessageActivity
import com.weltatix.jike.bu.comment.ui.MessageRedirectActivity
import com.weltatix.jike.bu.main.ui.MainActivity
import com.weltatix.jike.bu.route.RouteActivity
import com.weltatix.jike.bu.widget.provider.SkyMediumWidgetProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The sky home-screen widget: added to the home screen, it shows the day's post from the server, and a tap opens that post. */
class WidgetStartTest : ShareWebFlow() {
    @Test
    fun addedWidgetShowsServersPostAndTapOpensIt() {
        val app = RuntimeEnvironment.getApplication()
        val driver = StartDriver(app)
        // Agreeing to the privacy agreement starts the app's services, the widget manager among them.
        val account = agreeAndSignIn(driver, "13800000026")
        // Signed in, the login screen gives way to the main screen.
        assertEquals(MainActivity::class.java, driver.follow(30_000) { it is MainActivity }?.javaClass)
        val topic = server.state().addTopic("此刻的天空", pictureUrl())
        server.state().addPost(account, "晚霞很好看", topic.get("id").asString, 31.2, 121.5)

        // The user adds the sky widget to the home screen: it fetches the day's posts and shows the current one.
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(SkyMediumWidgetProvider::class.java, R.layout.widget_sky_weekly)
        val name = { widgets.getViewFor(id).findViewById<TextView>(R.id.tv_name__widget_sky_weekly)?.text?.toString() }
        // Its first drawing, from the nothing it held, and the one from the server's answer race; leaving the app asks
        // the widgets to update again, from the answer held by then.
        await { kotlinx.coroutines.delay(3000) }
        app.sendBroadcast(android.content.Intent("com.ruguopapp.jike.widget.UPDATE").setPackage(app.packageName))
        await { kotlinx.coroutines.delay(1000) }
        assertEquals(account.screenName, waitFor { name()?.takeIf { it == account.screenName } })
        assertEquals("此刻的天空", widgets.getViewFor(id).findViewById<TextView>(R.id.tv_content__widget_sky_weekly).text.toString())

        // A tap opens the post through the widget's link (openFromWidget, with the post's link in it).
        widgets.getViewFor(id).findViewById<View>(android.R.id.background).performClick()
        val tapped = shadowOf(app).peekNextStartedActivity()
        assertTrue("$tapped", tapped.dataString!!.startsWith("jike://page.jk/openFromWidget?"))
        val opened = driver.follow(20_000) { it is MessageActivity }
        assertEquals(driver.trail.toString(), MessageActivity::class.java, opened?.javaClass)
        assertTrue(driver.trail.toString(), driver.trail.containsAll(listOf(RouteActivity::class.java.name, MessageRedirectActivity::class.java.name)))
        assertTrue(textsShowing(opened!!, "晚霞很好看").contains("晚霞很好看"))
    }
}
