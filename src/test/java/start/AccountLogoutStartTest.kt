package start

import android.content.DialogInterface
import android.view.View
import app.account.AccountAppLike
import com.weltatix.jike.business.account.R
import com.weltatix.jike.business.account.ui.LoginActivity
import com.weltatix.jike.business.account.ui.SettingsAccountActivity
import com.weltatix.jike.business.account.ui.widget.AccountSettingItem
import com.weltatix.jike.business.setting.ui.SettingsFragment
import com.weltatix.jike.component.navigator.RgFragHubActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/**
 * The settings page: the linked accounts page shows the bound phone; logging out goes back to the
 * login screen, and the signed-in account is no longer the stored one.
 */
class AccountLogoutStartTest : StartFlow() {
    @Test
    fun linkedAccountsShowPhoneAndLogoutReturnsToLogin() {
        mediaPlays()
        val account = server.state().phoneAccount("86", "13800000014").apply { password = "secret-14" }
        val driver = StartDriver(RuntimeEnvironment.getApplication())
        // The settings link opens the page the me tab's settings button opens.
        val hub = openSettings(driver, "13800000014", "secret-14")
        val settings = hub.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()

        tap(row(settings, "accountView"))
        val linked = driver.follow(10_000) { it is SettingsAccountActivity }!!
        assertTrue("ended on ${driver.trail}", linked is SettingsAccountActivity)
        val phone = linked.findViewById<AccountSettingItem>(R.id.layBindPhone)
        assertTrue(waitFor { viewWithText(phone, "86 *******0014") != null })
        linked.finish()

        tap(row(settings, "logoutView"))
        val confirm = shownDialog() as androidx.appcompat.app.AlertDialog
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE))
        val login = driver.follow(60_000) { it is LoginActivity }
        assertTrue("ended on ${driver.trail}", login is LoginActivity)
        val now = AccountAppLike.servicesInstance.getCurrentUser()
        assertFalse(now.isLogin)
        assertNotEquals(account.username, now.user.id())
        assertEquals(false, server.state().accounts().single { it.username == now.user.id() }.loginUser)
    }

    /** The settings row the fragment keeps under [field] (its title is hidden in the code, so it is found by role). */
    private fun row(settings: SettingsFragment, field: String): View =
        SettingsFragment::class.java.getDeclaredField(field).apply { isAccessible = true }.get(settings) as View
}
