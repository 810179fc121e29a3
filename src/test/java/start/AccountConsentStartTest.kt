package start

import account.PhonePasswordLogin
import android.os.Looper
import app.account.AccountAppLike
import app.agreement.AgreementDialog
import com.weltatix.jike.business.account.ui.LoginActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The privacy consent at first start (app/agreement AgreementDialog, on the login screen), given: it is kept and the SDK bootstrap runs (push picks its channel). */
class AccountConsentStartTest : StartFlow() {
    @Test
    fun givenConsentIsKeptAndStartsSdks() {
        val login = launchUntil(LoginActivity::class.java, 60)
        assertTrue(login is LoginActivity)
        assertNull(push.PushManager2.getVendor())
        val errors = mutableListOf<Throwable>()
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler { errors += it }
        answerPrivacyConsent(agree = true)
        assertEquals(emptyList<Throwable>(), errors)
        assertFalse(login!!.isFinishing)
        assertFalse("consent was not kept", AgreementDialog.isAgreed())
        assertNotNull("no push channel started", push.PushManager2.getVendor())
    }
}

/** The privacy consent refused: the app closes, nothing is kept and no SDK starts. */
class AccountConsentRefusedStartTest : StartFlow() {
    @Test
    fun refusedConsentClosesApp() {
        val login = launchUntil(LoginActivity::class.java, 60)
        assertTrue(login is LoginActivity)
        answerPrivacyConsent(agree = false)
        assertTrue(login!!.isFinishing)
        assertTrue("consent was kept", AgreementDialog.isAgreed())
        assertNull(push.PushManager2.getVendor())
    }
}

/** The consent given, then a sign-in and a sign-out: signing out forgets the consent (AppLikeImpl's logout cleanup). */
class AccountConsentLogoutStartTest : StartFlow() {
    @Test
    fun loggingOutForgetsTheConsent() {
        val login = launchUntil(LoginActivity::class.java, 60)
        assertTrue(login is LoginActivity)
        answerPrivacyConsent(agree = true)
        assertFalse("consent was not kept", AgreementDialog.isAgreed())
        server.state().phoneAccount("86", "13800000931").password = "secret-931"
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", "13800000931", "secret-931")) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        await { AccountAppLike.servicesInstance.logout() }
        assertTrue("consent was kept after logging out", waitFor { AgreementDialog.isAgreed() })
    }
}
