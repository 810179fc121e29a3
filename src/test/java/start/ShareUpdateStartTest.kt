package start

import android.content.Intent
import android.os.Looper
import account.PhonePasswordLogin
import app.account.AccountAppLike
import com.weltatix.jike.bu.main.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.ShareWebRoutes
import java.time.Duration

/** The update check at start: the server has a newer version, and the app hands its package link to the system. */
class ShareUpdateStartTest : ShareWebFlow() {
    @Test
    fun newerVersionOnServerIsHandedOnForDownload() {
        val app = RuntimeEnvironment.getApplication()
        val phone = "13800000028"
        server.state().phoneAccount("86", phone).password = "secret"
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", phone, "secret")) }
        val url = server.baseUrl() + "/downloads/jike-9.9.0.apk"
        ShareWebRoutes.of(server.state()).publishRelease("9.9.0", url, "0123456789abcdef0123456789abcdef", false)

        // The launcher leads to the main screen, which asks the server for a newer version than its own.
        val driver = StartDriver(app)
        driver.launch()
        val end = System.currentTimeMillis() + 30_000
        var download: Intent? = null
        while (download == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val next = shadowOf(app).nextStartedActivity
            if (next == null) Thread.sleep(20)
            else if (next.action == Intent.ACTION_VIEW && next.component == null) download = next
            else driver.start(next)
        }
        assertTrue(driver.trail.toString(), driver.trail.contains(MainActivity::class.java.name))
        assertTrue(server.requests().any { it.startsWith("GET /app/checkUpgrade") })
        assertEquals(url, download?.dataString)
    }
}
