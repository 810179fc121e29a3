package start

import account.PhonePasswordLogin
import app.account.AccountAppLike
import com.weltatix.jike.bu.main.ui.MainActivity
import com.weltatix.jike.ui.activity.WelcomeActivity
import com.weltatix.jikelib.util.PrefsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** More of the oldest screens (issue 15), each opened with the extras its code reads. */
class OldScreensMoreStartTest : StartFlow() {

    /** The welcome screen plays its splash, reports the start and the app version to the server, then opens the main screen and shows no splash again. */
    @Test
    fun welcomeReportsTheStartThenOpensMain() {
        val me = server.state().phoneAccount("86", "13800000170").also { it.password = "secret-170" }
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", "13800000170", "secret-170")) }
        val launches = me.launches
        val screen = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        assertTrue(until { shadowOf(screen).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name })
        assertTrue(me.launches > launches)
        assertEquals(screen.packageManager.getPackageInfo(screen.packageName, 0).versionName, me.deviceInfo["appVersion"])
        assertEquals(false, PrefsStore.getInstance().get("need_splash", true))
    }
}
