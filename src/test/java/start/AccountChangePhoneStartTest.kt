/*
 * Walks a signed-in user through changing the bound phone number end to end against the StartFlow
 * test server. StartDriver.follow waits up to a timeout for the next activity that matches a
 * predicate, so each step taps a view and then follows to the screen it opens. The server state
 * supplies the SMS codes it sent, so the test types the exact code. The outcome is checked three
 * ways: the text shown, the server's phone-to-account lookup and the current user kept by
 * AccountAppLike.
 */
package start

import android.content.DialogInterface
import android.widget.EditText
import android.widget.TextView
import app.account.AccountAppLike
import com.weltatix.jike.business.account.R
import com.weltatix.jike.business.account.ui.AccountBindPhoneActivity
import com.weltatix.jike.business.account.ui.AccountInputDynamicCodeActivity
import com.weltatix.jike.business.account.ui.AccountSafetyVerificationActivity
import com.weltatix.jike.business.account.ui.CountryCodeFragment
import com.weltatix.jike.business.account.ui.SettingsAccountActivity
import com.weltatix.jike.business.account.ui.widget.AccountSettingItem
import com.weltatix.jike.business.setting.ui.SettingsFragment
import com.weltatix.jike.component.navigator.RgFragHubActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/**
 * Changing the bound phone from the linked accounts page: the safety verification sends a code to the bound phone,
 * the code typed opens the bind page, where the country code is picked from the list (the bundled country codes) and
 * the new number's code binds it; the server then holds the new phone for the account, and the old one is free.
 */
class AccountChangePhoneStartTest : StartFlow() {
    @Test
    fun safetyVerificationThenPickedCountryCodeBindsNewPhone() {
        mediaPlays()
        // The password is set on the server account so openSettings can sign in with it.
        val account = server.state().phoneAccount("86", "13800000015").apply { password = "secret-15" }
        val driver = StartDriver(RuntimeEnvironment.getApplication())
        val hub = openSettings(driver, "13800000015", "secret-15")
        val settings = hub.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
        // accountView is a private field of SettingsFragment, read through reflection so the test
        // can tap it.
        tap(SettingsFragment::class.java.getDeclaredField("accountView").apply { isAccessible = true }.get(settings) as android.view.View)
        // The !! fails the test if no matching activity appears within ten seconds.
        val linked = driver.follow(10_000) { it is SettingsAccountActivity }!!
        val phoneItem = linked.findViewById<AccountSettingItem>(R.id.layBindPhone)
        // The bound phone is shown masked, with its country code and only the last four digits.
        assertTrue(waitFor { viewWithText(phoneItem, "86 *******0015") != null })

        // Change the phone: confirm, then the safety verification sends the code to the bound phone.
        tap(phoneItem)
        // Confirms the change dialog through its positive button.
        tap((shownDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        val safety = driver.follow(10_000) { it is AccountSafetyVerificationActivity }!!
        // The failure message names the trail of screens, to show where navigation ended instead.
        assertTrue("ended on ${driver.trail}", safety is AccountSafetyVerificationActivity)
        assertEquals("86 *******0015", safety.findViewById<TextView>(R.id.tv_phone).text.toString())
        tap(safety.findViewById(R.id.tvAction))
        val input = driver.follow(10_000) { it is AccountInputDynamicCodeActivity }!!
        assertTrue("ended on ${driver.trail}", input is AccountInputDynamicCodeActivity)
        // The code typed here is the one the server sent to the currently bound number.
        typeInto(input.findViewById<EditText>(R.id.et_down), server.state().lastSmsCode("86", "13800000015")!!)
        tap(input.findViewById(R.id.tvAction))
        val bind = driver.follow(10_000) { it is AccountBindPhoneActivity }!!
        assertTrue("ended on ${driver.trail}", bind is AccountBindPhoneActivity)

        // The country code list: Hong Kong's +852.
        tap(bind.findViewById(R.id.tv_country_code))
        // The picker is a fragment host activity, matched only once it holds a
        // CountryCodeFragment.
        val picker = driver.follow(10_000) { it is RgFragHubActivity && it.supportFragmentManager.fragments.any { f -> f is CountryCodeFragment } }!!
        assertTrue(waitFor { viewWithText(picker.window.decorView, "+852") != null })
        assertTrue(viewWithText(picker.window.decorView, "中国香港") != null)
        tap(tappable(viewWithText(picker.window.decorView, "+852")!!))
        assertTrue(picker.isFinishing)
        // Robolectric does not route a finished activity's result back by itself, so the picker's
        // result is delivered to the bind page here.
        returnResult(bind, picker)
        assertTrue(waitFor { bind.findViewById<TextView>(R.id.tv_country_code).text.toString() == "+852" })

        typeInto(bind.findViewById<EditText>(R.id.et_up), "61234567")
        tap(bind.findViewById(R.id.tvGetCode))
        // The server keys sent codes by country code without the plus, so "852" finds the code for
        // the new number.
        assertTrue(waitFor { server.state().lastSmsCode("852", "61234567") != null })
        typeInto(bind.findViewById<EditText>(R.id.et_down), server.state().lastSmsCode("852", "61234567")!!)
        tap(bind.findViewById(R.id.tvAction))
        assertTrue(waitFor { bind.isFinishing || bind.isDestroyed })
        assertEquals("修改成功", latestToastText())
        // The same account object is now found by the new phone, and the lookup below shows the
        // old number is no longer bound.
        assertEquals(account, server.state().findByPhone("852", "61234567"))
        assertNull(server.state().findByPhone("86", "13800000015"))
        // The current user's stored number is the national part only, without the country code.
        assertTrue(waitFor { AccountAppLike.servicesInstance.getCurrentUser().user.mobilePhoneNumber == "61234567" })
    }
}
