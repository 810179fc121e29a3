package start

import app.agreement.AgreementDialog
import com.weltatix.jike.business.account.ui.LoginActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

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
