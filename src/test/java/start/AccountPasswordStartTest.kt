/*
 * Drives the phone login screens against the test server. Each test seeds an account in
 * server.state(), starts a StartDriver, reaches the phone login screen and opens the password
 * page. One test signs in with a wrong password and then the right one. The other takes the
 * retrieve-password path, types the SMS code the server recorded, sets a new password and lands on
 * the main screen. Both end by checking that the app's current user is the seeded account.
 */
package start

import android.widget.EditText
import app.account.AccountAppLike
import com.weltatix.jike.bu.main.ui.MainActivity
import com.weltatix.jike.business.account.R
import com.weltatix.jike.business.account.ui.AccountLoginByPasswordActivity
import com.weltatix.jike.business.account.ui.ResetPasswordActivity
import com.weltatix.jike.business.account.ui.RetrievePasswordActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/** Sign in by phone and password from the login screen; a wrong password shows the server's error. */
class AccountPasswordStartTest : StartFlow() {
    @Test
    fun passwordSignsInAndWrongPasswordShowsServerError() {
        // The server holds this account and password, and its username is what the current user's
        // id is compared with at the end.
        val account = server.state().phoneAccount("86", "13800000012").apply { password = "right-pass" }
        val driver = StartDriver(RuntimeEnvironment.getApplication())
        tap(reachPhoneLogin(driver).findViewById(R.id.tvLoginWithPhonePassword))
        val page = driver.follow(10_000) { it is AccountLoginByPasswordActivity }!!
        assertTrue(page is AccountLoginByPasswordActivity)

        typeInto(page.findViewById<EditText>(R.id.et_up), "13800000012")
        typeInto(page.findViewById<EditText>(R.id.et_down), "wrong-pass")
        tap(page.findViewById(R.id.tvAction))
        // The wrong try must raise the server's error toast and leave the page open, so the second
        // try runs on the same screen.
        assertTrue(waitFor { latestToastText()?.contains("用户名或密码错误") == true })
        assertTrue(!page.isFinishing)

        // Only the password is retyped; the phone number typed before stays in its field.
        typeInto(page.findViewById<EditText>(R.id.et_down), "right-pass")
        tap(page.findViewById(R.id.tvAction))
        // The test waits up to 30 seconds for the main screen; on failure, the message lists the
        // screens the driver passed through.
        assertTrue("ended on ${driver.trail}", driver.follow(30_000) { it is MainActivity } is MainActivity)
        assertEquals(account.username, AccountAppLike.servicesInstance.getCurrentUser().user.id())
    }
}

/** Forgot password: the code the server sent to the phone, a new password that the server keeps, and the user signed in. */
class AccountForgotPasswordStartTest : StartFlow() {
    @Test
    fun forgottenPasswordIsResetWithSmsCode() {
        val account = server.state().phoneAccount("86", "13800000013").apply { password = "forgotten" }
        val driver = StartDriver(RuntimeEnvironment.getApplication())
        tap(reachPhoneLogin(driver).findViewById(R.id.tvLoginWithPhonePassword))
        tap(driver.follow(10_000) { it is AccountLoginByPasswordActivity }!!.findViewById(R.id.tvRetrievePassword))
        val retrieve = driver.follow(10_000) { it is RetrievePasswordActivity }!!
        assertTrue(retrieve is RetrievePasswordActivity)

        typeInto(retrieve.findViewById<EditText>(R.id.et_up), "13800000013")
        tap(retrieve.findViewById(R.id.tvGetCode))
        // The code is read back from the server state, so the test waits until the server has
        // recorded one for this phone before typing it.
        assertTrue(waitFor { server.state().lastSmsCode("86", "13800000013") != null })
        typeInto(retrieve.findViewById<EditText>(R.id.et_down), server.state().lastSmsCode("86", "13800000013")!!)
        tap(retrieve.findViewById(R.id.tvAction))

        val reset = driver.follow(10_000) { it is ResetPasswordActivity }!!
        assertTrue("ended on ${driver.trail}", reset is ResetPasswordActivity)
        typeInto(reset.findViewById<EditText>(R.id.et_down), "brand-new-1")
        tap(reset.findViewById(R.id.tvAction))
        // The new password must reach the server's account before the main screen is awaited.
        assertTrue(waitFor { account.password == "brand-new-1" })
        assertTrue("ended on ${driver.trail}", driver.follow(30_000) { it is MainActivity } is MainActivity)
        assertEquals(account.username, AccountAppLike.servicesInstance.getCurrentUser().user.id())
    }
}
