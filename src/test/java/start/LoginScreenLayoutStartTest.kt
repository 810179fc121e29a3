package start

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.weltatix.jike.R
import com.weltatix.jike.business.account.ui.AccountLoginByDynamicCodeActivity
import com.weltatix.jike.business.account.ui.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The login screen as the start opens it: its controls have a size and their words, none
 * covers another, and the phone button opens the SMS code login only once the agreement is checked.
 */
class LoginScreenLayoutStartTest : StartFlow() {
    @Test
    fun phoneButtonOpensCodeLoginOnceTheAgreementIsChecked() {
        val login = launchUntil(LoginActivity::class.java)!!
        assertEquals(LoginActivity::class.java, login.javaClass)
        val app = RuntimeEnvironment.getApplication()

        val phone = login.findViewById<ViewGroup>(R.id.layPhoneLogin)
        assertTrue("phone button ${phone.width}x${phone.height}", phone.width > 0 && phone.height > 0)
        assertTrue(texts(phone).toString(), texts(phone).contains(login.getString(R.string.phone_login)))
        val controls = listOf(R.id.ivLogo, R.id.layPhoneLogin, R.id.layWechatLogin, R.id.layAgreement, R.id.tvHelp,
            R.id.tvMoreLogin).map { login.findViewById<View>(it) }
        val boxes = controls.map { v -> Rect().also { assertTrue(v.getGlobalVisibleRect(it)) } }
        for (i in boxes.indices) for (j in i + 1 until boxes.size) {
            assertTrue("${boxes[i]} and ${boxes[j]} overlap", !Rect.intersects(boxes[i], boxes[j]))
        }

        // Unchecked: the screen stays and the agreement's toast shows.
        phone.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(texts(ShadowToast.getLatestToast().view!!).any { it.contains("《用户协议》") })

        // Checked (a tap on the agreement flips its box): the SMS code login opens.
        login.findViewById<View>(R.id.layAgreement).performClick()
        phone.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val next = shadowOf(app).nextStartedActivity
        assertNotNull(next)
        assertEquals(AccountLoginByDynamicCodeActivity::class.java.name, next.component?.className)
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
