/*
 * Drives the older SMS-code login through two screens: the phone is typed on
 * LoginWithPhoneCodeActivity, the test follows the driver to VerifyCodeActivity, reads the code
 * the server recorded for that phone and types it in. It then waits for the verify screen to
 * finish. Last, it checks that the app's current user is the server's account for the phone and is
 * logged in. reachPhoneLogin runs on the same driver before the phone-code screen is started.
 */
package start

import android.content.Intent
import android.widget.EditText
import app.account.AccountAppLike
import com.weltatix.jike.business.account.R
import com.weltatix.jike.business.login.ui.LoginWithPhoneCodeActivity
import com.weltatix.jike.business.login.ui.VerifyCodeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/**
 * The older login by SMS code: the phone number on LoginWithPhoneCodeActivity, then the code the server sent on
 * VerifyCodeActivity, after which the stored account is the one the server made for the phone, signed in.
 */
class OlderLoginStartTest : StartFlow() {
    @Test
    fun phoneCodeSignsInThroughTheOlderLoginScreens() {
        val phone = "13800000031"
        val app = RuntimeEnvironment.getApplication()
        val driver = StartDriver(app)
        reachPhoneLogin(driver)
        val byCode = driver.start(Intent(app, LoginWithPhoneCodeActivity::class.java))
        typeInto(byCode.findViewById<EditText>(R.id.et_up), phone)
        tap(byCode.findViewById(R.id.tvAction))

        // The result is whatever screen the driver reached, possibly not the verify screen, so the
        // assert prints driver.trail to show the path taken.
        val verify = driver.follow(10_000) { it is VerifyCodeActivity }
        assertTrue("ended on ${driver.trail}", verify is VerifyCodeActivity)
        assertTrue(byCode.isFinishing)
        // The code comes from the server's record, keyed by "+86" and the phone, while findByPhone
        // below takes "86" without the plus.
        val code = server.state().lastSmsCode("+86", phone)
        assertNotNull("the server sent no code", code)
        typeInto(verify!!.findViewById<EditText>(R.id.et_down), code!!)
        tap(verify.findViewById(R.id.tvAction))
        driver.follow(20_000) { verify.isFinishing }
        assertTrue(verify.isFinishing)
        val account = server.state().findByPhone("86", phone)
        assertNotNull(account)
        // The server's username for the phone must equal the id of the user the app now holds.
        assertEquals(account!!.username, AccountAppLike.servicesInstance.getCurrentUser().user.id())
        assertTrue(AccountAppLike.servicesInstance.getCurrentUser().isLogin)
    }
}
