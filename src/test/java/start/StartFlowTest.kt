package start

import android.app.Activity
import android.os.Looper
import account.PhonePasswordLogin
import app.account.AccountAppLike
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
import stubserver.StubServer
import java.time.Duration

/**
 * The start of the program (issue 3): the launcher found through the manifest, the splash, and the
 * screen it leads to, against the stand-in API server.
 */
@RunWith(RobolectricTestRunner::class)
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

    /** Follows the screens the launcher opens until [want] is on top (or the time is up). */
    protected fun launchUntil(want: Class<out Activity>, seconds: Long = 30): Activity? {
        val driver = StartDriver(RuntimeEnvironment.getApplication())
        driver.launch()
        return driver.follow(seconds * 1000) { want.isInstance(it) }
    }

    /** Runs [block] off the main thread while the main looper keeps running; returns its result. */
    protected fun <T> await(block: suspend () -> T): T {
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        val end = System.currentTimeMillis() + 20_000
        while (!job.isCompleted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        return runBlocking { job.await() }
    }

    // Each case is a class of its own: the build runs each start class in a new JVM, as each start of the app
    // on a device is a new process (the app's singletons, such as its account repository, live per process).
}

class StoredAccountStartTest : StartFlow() {
    @Test
    fun storedAccountOpensMainScreen() {
        val phone = "13800000001"
        server.state().phoneAccount("86", phone).password = "secret-1"
        // The user signed in on an earlier run: the app's own login stores the account and its tokens.
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", phone, "secret-1")) }
        val registered = server.state().accounts().size
        val served = server.requests().size

        val top = launchUntil(MainActivity::class.java)

        assertEquals(MainActivity::class.java, top?.javaClass)
        // The stored account is used as it is: no anonymous account is registered.
        assertEquals(registered, server.state().accounts().size)
        assertFalse(server.requests().drop(served).any { it.startsWith("POST /users/register") })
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
