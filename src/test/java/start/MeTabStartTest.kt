/*
 * Logs in with the app's own phone login against the stub server, opens the main screen and
 * switches to the me tab. The test then expects the account's screen name to show and no error to
 * reach RxJava's global handler during the launch.
 */
package start

import account.PhonePasswordLogin
import app.account.AccountAppLike
import com.weltatix.jike.bu.main.ui.MainActivity
import hometab.TabContainerFragment
import io.reactivex.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The main screen's me tab shows the signed-in user's own page, loaded from the server's /users/profile. */
class MeTabStartTest : StartFlow() {
    @Test
    fun meTabShowsOwnScreenName() {
        val account = server.state().phoneAccount("86", "13800000004").apply { password = "secret-4" }
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", "13800000004", "secret-4")) }
        val errors = mutableListOf<Throwable>()
        // Errors sent to this handler are collected rather than thrown, so the final assertion can
        // list them.
        RxJavaPlugins.setErrorHandler { errors += it }
        try {
            val top = launchUntil(MainActivity::class.java) as MainActivity
            val tabs = top.supportFragmentManager.fragments.filterIsInstance<TabContainerFragment>().single()
            tabs.switchTab(TabContainerFragment.TAB_ME, null, false)

            assertTrue(textsShowing(top, account.screenName).contains(account.screenName))
            assertEquals(emptyList<Throwable>(), errors)
        } finally {
            // Reset in finally so the collecting handler stays set only for this test.
            RxJavaPlugins.setErrorHandler(null)
        }
    }
}
