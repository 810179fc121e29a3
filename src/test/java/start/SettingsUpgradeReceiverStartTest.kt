/*
 * Drives the upgrade receiver through real broadcasts. It writes bytes to the upgrade package
 * file, stores upgrade info under `upgrade_app_info`, sends the download-complete action, and
 * checks whether an install activity starts. Install happens only when the stored md5 matches the
 * file's bytes. A last broadcast of the ignore action must clear the stored show-prompt flag.
 */
package start

import android.app.DownloadManager
import android.content.Intent
import android.os.Looper
import app.update.getApkFile
import com.weltatix.jike.business.account.ui.LoginActivity
import com.weltatix.jike.core.AppContext
import com.weltatix.jike.data.server.response.UpgradeResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.math.BigInteger
import java.security.MessageDigest

/**
 * The upgrade's receiver (business/upgrade UpgradeReceiver, registered): a finished download installs the
 * package only when it is the server's (its md5), and the ignore action keeps the prompt from showing.
 */
class SettingsUpgradeReceiverStartTest : StartFlow() {
    @Test
    fun finishedDownloadInstallsTheServersPackage() {
        val app = RuntimeEnvironment.getApplication()
        launchUntil(LoginActivity::class.java)
        // This clears earlier starts, so later `nextStartedActivity` calls see only what the
        // receiver starts.
        shadowOf(app).clearNextStartedActivities()
        val apk = app.getApkFile()!!.apply { writeBytes("package".toByteArray()) }
        // This md5 is not computed from the file, so the first completion must start nothing.
        val upgrade = UpgradeResponse().apply { md5 = "0".repeat(32) }
        AppContext.preferences().put("upgrade_app_info", upgrade)
        broadcast(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        assertNull(shadowOf(app).nextStartedActivity)

        // `BigInteger(1, …)` keeps the digest non-negative, and `%032x` pads to 32 hex digits. For
        // example, a digest starting with byte 0x0a gives "0a…" rather than dropping the zero.
        upgrade.md5 = "%032x".format(BigInteger(1, MessageDigest.getInstance("MD5").digest(apk.readBytes())))
        // It is stored again so the preference holds the matching md5 the receiver reads.
        AppContext.preferences().put("upgrade_app_info", upgrade)
        broadcast(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        val install = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)

        AppContext.preferences().put("upgrade_app_show_dialog", true)
        broadcast("com.weltatix.jike.action.UPGRADE_IGNORE")
        // The read defaults to true, so the assertion passes only if the ignore action stored
        // false.
        assertFalse(AppContext.preferences()["upgrade_app_show_dialog", true])
    }

    /**
     * Idling the main looper runs the receiver before the caller's assertions.
     */
    private fun broadcast(action: String) {
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(action))
        shadowOf(Looper.getMainLooper()).idle()
    }
}
