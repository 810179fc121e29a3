package start

import android.widget.EditText
import app.account.AccountAppLike
import com.weltatix.jike.bu.main.ui.MainActivity
import com.weltatix.jike.business.account.R
import com.weltatix.jike.business.account.ui.AccountInputDynamicCodeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/**
 * Sign in by SMS code from the login screen: the phone number, the code the server sent (a wrong one first, which
 * the server refuses with its error), then the main screen, signed in with the account the server made for the phone.
 */
class AccountSmsLoginStartTest : StartFlow() {
    @Test
    fun smsCodeSignsInAndWrongCodeShowsServerError() {
        val phone = "13800000011"
        val driver = StartDriver(RuntimeEnvironment.getApplication())
        val byCode = reachPhoneLogin(driver)
        typeInto(byCode.findViewById<EditText>(R.id.et_up), phone)
        tap(byCode.findViewById(R.id.tvAction))

        val input = driver.follow(10_000) { it is AccountInputDynamicCodeActivity }
        assertTrue(input is AccountInputDynamicCodeActivity)
        val code = server.state().lastSmsCode("+86", phone)
        assertNotNull("the server sent no code", code)
        val wrong = if (code == "000000") "111111" else "000000"
        typeInto(input!!.findViewById<EditText>(R.id.et_down), wrong)
        tap(input.findViewById(R.id.tvAction))
        assertTrue(waitFor { latestToastText()?.contains("验证码错误") == true })
        assertEquals(null, server.state().findByPhone("86", phone))

        typeInto(input.findViewById<EditText>(R.id.et_down), code!!)
        tap(input.findViewById(R.id.tvAction))
        val main = driver.follow(30_000) { it is MainActivity }
        assertTrue("ended on ${driver.trail}", main is MainActivity)
        val account = server.state().findByPhone("86", phone)
        assertNotNull(account)
        assertEquals(account!!.username, AccountAppLike.servicesInstance.getCurrentUser().user.id())
        assertTrue(AccountAppLike.servicesInstance.getCurrentUser().isLogin)
    }
}
