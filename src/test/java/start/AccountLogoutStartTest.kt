package start

import account.AccountManager
import account.AccountRepository
import android.content.DialogInterface
import android.view.View
import android.widget.CompoundButton
import com.google.gson.JsonObject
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
 * login screen, and the signed-in account is no longer the current or the stored one; a linked WeChat account shows its name and,
 * switched off and confirmed, is unlinked on the server.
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
        // The stored account (the file that the account service's AccountManager writes) is no longer the signed-out one.
        val local = AccountRepository::class.java.getDeclaredField("local").apply { isAccessible = true }.get(AccountAppLike.servicesInstance) as AccountManager
        val stored = { local.getAccount()?.user?.id() }
        assertTrue(waitFor { stored() == now.user.id() })
        assertEquals(false, server.state().accounts().single { it.username == now.user.id() }.loginUser)
    }

    @Test
    fun linkedWechatUnlinkedOnTheServer() {
        mediaPlays()
        val account = server.state().phoneAccount("86", "13800000015").apply { password = "secret-15" }
        account.profile.addProperty("wechatOpenId", "wx-15")
        account.profile.add("wechatUserInfo", JsonObject().apply { addProperty("externalName", "微信的我") })
        val driver = StartDriver(RuntimeEnvironment.getApplication())
        val hub = openSettings(driver, "13800000015", "secret-15")
        tap(row(hub.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single(), "accountView"))

        val wechat = driver.follow(10_000) { it is SettingsAccountActivity }!!.findViewById<AccountSettingItem>(R.id.layWechat)
        val switch = wechat.findViewById<CompoundButton>(R.id.sw_check)
        assertTrue(waitFor { switch.isChecked && viewWithText(wechat, "微信的我") != null })
        tap(switch)
        assertTrue(waitFor { shownDialog() != null })
        tap((shownDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        assertTrue(waitFor { !account.profile.has("wechatOpenId") && !switch.isChecked && viewWithText(wechat, "微信的我") == null })
    }

    /** The settings row the fragment keeps under [field] (its title is hidden in the code, so it is found by role). */
    private fun row(settings: SettingsFragment, field: String): View =
        SettingsFragment::class.java.getDeclaredField(field).apply { isAccessible = true }.get(settings) as View
}
