/*
 * Checks the app's deep links against the stub server. The first test signs in through the app's
 * own login service, adds a topic and then a post with a comment on the server, opens each through
 * the router, checks which activity the router started, and brings that activity up to find the
 * server's text. The second test reads, by reflection, every path handler the deep link router
 * holds, opens each path through the router from a plain host activity, and collects every
 * activity started. Each started activity must resolve in the package manager, and enough paths
 * must start one.
 */
package start

import android.app.Activity
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import account.PhonePasswordLogin
import app.account.AccountAppLike
import app.deeplink.DeepLinkRouter
import app.router.Router
import app.router2.ChainHandler
import app.router2.PathHandler
import com.weltatix.jike.bu.comment.ui.MessageActivity
import com.weltatix.jike.bu.main.ui.topicdetail.TopicActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's deep links: the topic and post links show the server's topic and comment; every path opens registered screens. */
class RouteScreensStartTest : StartFlow() {
    @Test
    fun topicAndPostLinksShowServerData() {
        // The server account holds this password before the app logs in with the same phone and
        // password.
        val account = server.state().phoneAccount("86", "13800000005")
        account.password = "secret-5"
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", "13800000005", "secret-5")) }
        val topic = server.state().addTopic("周末去哪儿", "http://127.0.0.1:1/topic.png")

        // The link path is built from the id the server gave the topic, so the page can only show
        // the topic if it loads it from the server.
        val topicPage = open("jike://page.jk/topic/" + topic.get("id").asString, TopicActivity::class.java)
        val texts = textsShowing(topicPage, "周末去哪儿")
        assertTrue(texts.toString(), texts.contains("周末去哪儿"))

        val post = server.state().addPost(account, "湖边的银杏黄了", 39.9, 116.4)
        server.state().addComment(account, post.get("id").asString, "去看过了，很美")
        val page = open("jike://page.jk/originalPost/" + post.get("id").asString, MessageActivity::class.java)
        assertTrue(textsShowing(page, "去看过了，很美").contains("去看过了，很美"))
    }

    /** Each jike://page.jk path, opened through the router by a signed-in user, starts only screens the manifest registers. */
    @Test
    fun everyPathOpensRegisteredScreens() {
        val app = RuntimeEnvironment.getApplication()
        server.state().phoneAccount("86", "13800000006").password = "secret-6"
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", "13800000006", "secret-6")) }
        // An empty AppCompatActivity serves as the context the router gets, so screens are started
        // from an activity rather than from the application.
        val host = StartDriver.buildActivity(AppCompatActivity::class.java).setup().get()
        val chain = ChainHandler::class.java.getDeclaredField("chain").apply { isAccessible = true }
        val pathOf = PathHandler::class.java.getDeclaredField("pathUri").apply { isAccessible = true }
        // Reflection reads the router's private handler chain and each PathHandler's pathUri.
        // Slashes are trimmed from the path: a pathUri path of "/topic/" gives "topic".
        val paths = (chain.get(DeepLinkRouter()) as Iterable<*>).filterIsInstance<PathHandler>().map { (pathOf.get(it) as Uri).path!!.trim('/') }
        val opened = mutableSetOf<String>()
        val unregistered = mutableListOf<String>()
        for (path in paths) {
            Router.handleUri(host, Uri.parse("jike://page.jk/$path/a1"), null)
            shadowOf(Looper.getMainLooper()).idle()
            // generateSequence stops at the first null, so every activity started for this path is
            // taken off the queue before the next path runs. Intents with no component are dropped
            // by mapNotNull.
            generateSequence { shadowOf(app).nextStartedActivity }.mapNotNull { it.component }.forEach {
                opened += path
                // getActivityInfo throws for a component the manifest does not register, and
                // runCatching turns that into a failure.
                if (runCatching { app.packageManager.getActivityInfo(it, 0) }.isFailure) unregistered += "$path -> ${it.className}"
            }
        }
        assertEquals(emptyList<String>(), unregistered)
        // A path counts as opened once it started at least one explicit activity. More than 60
        // paths must count, "me" among them.
        assertTrue(opened.toString(), opened.size > 60 && "me" in opened)
    }

    /**
     * The router must have queued the start by the time it returns, because the looper is not
     * idled before the started intent is read. setup() takes the activity through create, start
     * and resume.
     */
    private fun open(link: String, screen: Class<out Activity>): Activity {
        val app = RuntimeEnvironment.getApplication()
        Router.handleUri(app, Uri.parse(link), null)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(screen.name, intent.component?.className)
        return StartDriver.buildActivity(screen, intent).setup().get()
    }
}
