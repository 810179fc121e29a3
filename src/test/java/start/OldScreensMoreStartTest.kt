package start

import account.PhonePasswordLogin
import app.account.AccountAppLike
import com.weltatix.jike.bu.main.ui.MainActivity
import com.weltatix.jike.R
import com.weltatix.jike.ui.activity.HistoryActivity
import com.weltatix.jike.ui.activity.WelcomeActivity
import android.content.Intent
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.weltatix.jikelib.util.PrefsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** More of the oldest screens, each opened with the extras its code reads. */
class OldScreensMoreStartTest : StartFlow() {

    /** The welcome screen plays its splash, reports the start and the app version to the server, then opens the main screen and shows no splash again. */
    @Test
    fun welcomeReportsTheStartThenOpensMain() {
        val me = server.state().phoneAccount("86", "13800000170").also { it.password = "secret-170" }
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", "13800000170", "secret-170")) }
        val launches = me.launches
        val screen = StartDriver.buildActivity(WelcomeActivity::class.java).setup().get()
        assertTrue(until { shadowOf(screen).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name })
        assertTrue(me.launches > launches)
        assertEquals(screen.packageManager.getPackageInfo(screen.packageName, 0).versionName, me.deviceInfo["appVersion"])
        assertEquals(false, PrefsStore.getInstance().get("need_splash", true))
    }

    /** The welcome screen left before the server answers its start requests opens no main screen afterwards. */
    @Test
    fun welcomeLeftBeforeTheAnswersOpensNoMain() {
        server.state().phoneAccount("86", "13800000172").also { it.password = "secret-172" }
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", "13800000172", "secret-172")) }
        PrefsStore.getInstance().put("need_splash", false) // no splash: only the answers lead on to the main screen
        val welcome = StartDriver.buildActivity(WelcomeActivity::class.java).create()
        welcome.destroy()
        // The stand-in server answers well within this time.
        repeat(40) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(50) }
        assertEquals(null, shadowOf(welcome.get()).peekNextStartedActivity())
    }

    /** The older topic history (its topic's id in the "topicId" extra) shows the server's topic and the topic's messages; subscribe joins it on the server and counts one more member. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h1600dp") // the shared layout leaves its list a share of the height
    fun topicHistoryShowsTheTopicsMessagesAndSubscribes() {
        val me = server.state().phoneAccount("86", "13800000171").also { it.password = "secret-171" }
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", "13800000171", "secret-171")) }
        val topic = server.state().addTopic("老街美食", "http://127.0.0.1:1/food.png")
        val id = topic.get("id").asString
        server.state().createPost(me, "巷口的馄饨", id, null, null)
        server.state().createPost(me, "别处的消息", null, null, null)
        val app = RuntimeEnvironment.getApplication()
        val screen = StartDriver.buildActivity(HistoryActivity::class.java, Intent(app, HistoryActivity::class.java).putExtra("topicId", id)).setup().get()
        assertTrue(StartDriver.visibleTexts(screen).toString(), until { StartDriver.visibleTexts(screen).containsAll(listOf("老街美食", "0 人关注", "巷口的馄饨")) })
        assertTrue(!StartDriver.visibleTexts(screen).contains("别处的消息"))
        val list = screen.findViewById<android.view.ViewGroup>(R.id.container).getChildAt(0)
        (list as android.view.ViewGroup).getChildAt(0).findViewById<android.view.View>(R.id.subscribe).performClick()
        assertTrue(until { me.subscribedTopics.contains(id) })
        assertTrue(until { StartDriver.visibleTexts(screen).contains("1 人关注") })
    }
}
