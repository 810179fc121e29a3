package start

import android.content.Intent
import androidx.appcompat.app.AppCompatDelegate
import com.weltatix.jike.business.account.ui.LoginActivity
import com.weltatix.jike.core.AppContext
import com.weltatix.jike.core.night.NightHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The night-mode alarm (business/nightmode AlarmReceiver, registered in the manifest): its NIGHT_MODE_CLOSE
 * broadcast is only kept while no one is signed in, and turns night mode off for a signed-in user who agreed.
 */
class HomeNightAlarmStartTest : StartFlow() {
    @Test
    fun closeAlarmTurnsNightModeOffOnceSignedIn() {
        val app = RuntimeEnvironment.getApplication()
        val close = Intent("com.weltatix.jike.action.NIGHT_MODE_CLOSE")
        launchUntil(LoginActivity::class.java)
        NightHelper.setNightMode(true)
        AppContext.preferences().put("preinstall_agree", true)
        app.sendBroadcast(close)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(NightHelper.isNightMode(app))

        signIn("13800000721")
        app.sendBroadcast(close)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(NightHelper.isNightMode(app))
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }
}
