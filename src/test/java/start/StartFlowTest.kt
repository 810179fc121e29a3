package start

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import account.PhonePasswordLogin
import app.account.AccountAppLike
import app.util.Timestamp
import com.google.gson.JsonParser
import com.weltatix.jike.R
import com.weltatix.jike.bu.main.ui.InitErrorLandActivity
import com.weltatix.jike.bu.main.ui.MainActivity
import com.weltatix.jike.business.account.ui.LoginActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer
import java.time.Duration

/**
 * The start of the program: the launcher found through the manifest, the splash, and the
 * screen it leads to, against the stand-in API server, on a current phone's screen (412x915 dp; Robolectric's
 * own default, 320x470 dp, is smaller than the phones the screens are laid out for).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w412dp-h915dp")
abstract class StartFlow {

    companion object {
        @JvmStatic
        protected lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The JVM's base URL (set by the build) names this server's port, for every Application of the run.
            server = StubServer.shared().install()
        }
    }

    @After
    fun serverBack() {
        server.state().setOutage(false)
    }

    /**
     * Each case ends with its screens closed, as a user who closes the app leaves them: none of them lives on (lays
     * out, polls, draws) while the next case's Application is made.
     */
    @After
    fun screensClosed() {
        closeScreens()
    }

    /** Leaves every screen opened so far, as a user who closes the app does (the process goes to the background). */
    protected fun closeScreens() {
        StartDriver.closeAll()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    /** Follows the screens the launcher opens until [want] is on top (or the time is up). */
    protected fun launchUntil(want: Class<out Activity>, seconds: Long = 30): Activity? {
        val driver = StartDriver(RuntimeEnvironment.getApplication())
        driver.launch()
        return driver.follow(seconds * 1000) { want.isInstance(it) }
    }

    /** The activity's visible texts once they include all of [want] (or the last ones seen after 20 s). */
    protected fun textsShowing(activity: Activity, vararg want: String): List<String> {
        val end = System.currentTimeMillis() + 20_000
        var texts = StartDriver.visibleTexts(activity)
        while (!texts.containsAll(want.toList()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            texts = StartDriver.visibleTexts(activity)
        }
        return texts
    }


    // Each case is a class of its own: the build runs each start class in a new JVM, as each start of the app
    // on a device is a new process (the app's singletons, such as its account repository, live per process).
}

class StoredAccountStartTest : StartFlow() {
    @Test
    fun storedAccountOpensMainScreen() {
        val phone = "13800000001"
        val account = server.state().phoneAccount("86", phone)
        account.password = "secret-1"
        val topic = server.state().addTopic("周末去哪儿", "http://127.0.0.1:1/topic.png")
        val post = server.state().addPost(account, "湖边的银杏黄了", topic.get("id").asString, 39.9, 116.4)
        server.state().setConfig("searchPlaceholder", JsonParser.parseString("""{"homeTab":"搜搜银杏"}"""))
        // The user signed in on an earlier run: the app's own login stores the account and its tokens.
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", phone, "secret-1")) }
        val registered = server.state().accounts().size
        val served = server.requests().size

        val top = launchUntil(MainActivity::class.java)

        assertEquals(MainActivity::class.java, top?.javaClass)
        // The stored account is used as it is: no anonymous account is registered.
        assertEquals(registered, server.state().accounts().size)
        assertFalse(server.requests().drop(served).any { it.startsWith("POST /users/register") })
        // The home tab's first page: the recommend feed lists the server's post with the time it was written (a moment
        // ago: today's hour and minute), the search bar its placeholder.
        val written = Timestamp.fromString(post.get("createdAt").asString)
        assertTrue(written.isSet && written.millis <= System.currentTimeMillis())
        val time = written.formatDateTime()
        assertTrue(textsShowing(top!!, "湖边的银杏黄了", time, "搜搜银杏").containsAll(listOf("湖边的银杏黄了", time, "搜搜银杏")))
        assertEquals("搜搜银杏", top.findViewById<TextView>(R.id.tvSearchHint).text.toString())
    }
}

class NoAccountStartTest : StartFlow() {
    @Test
    fun noStoredAccountOpensLoginScreen() {
        val before = server.state().accounts().size

        val top = launchUntil(LoginActivity::class.java)

        assertEquals(LoginActivity::class.java, top?.javaClass)
        // Without a stored account the start registers an anonymous one, which is not a login user.
        val added = server.state().accounts().drop(before)
        assertEquals(1, added.size)
        assertFalse(added[0].loginUser)
    }
}

class FailingInitStartTest : StartFlow() {
    @Test
    fun failingInitOpensInitErrorScreen() {
        // The server is down: the anonymous registration fails every attempt, so the start fails.
        server.state().setOutage(true)

        val served = server.requests().size

        val top = launchUntil(InitErrorLandActivity::class.java, seconds = 60)

        assertEquals(InitErrorLandActivity::class.java, top?.javaClass)
        assertTrue(server.requests().drop(served).any { it.contains("/users/register -> 503") })
    }
}

/** Runs [block] off the main thread while the main looper keeps running; returns its result. */
fun <T> await(block: suspend () -> T): T {
    val job = CoroutineScope(Dispatchers.IO).async { block() }
    val end = System.currentTimeMillis() + 20_000
    while (!job.isCompleted && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }
    return runBlocking { job.await() }
}
