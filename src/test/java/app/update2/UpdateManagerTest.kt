/*
 * Drives UpdateManager with a fake view listener. The listener records each call in shown as text
 * and keeps the latest dialog callback in answer, so a test answers the dialog later by calling
 * answer with a ProceedAction. The cases cover ignoring and cancelling, forced upgrades, automatic
 * download on Wi-Fi, a failed download and the install path. The install path goes through
 * RequestPermissionActivity before the installer is opened.
 */
package app.update2

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import app.update.getApkFile
import errors.DownloadError
import io.belvinor.android.update.activity.RequestPermissionActivity
import io.belvinor.android.update.exception.MD5VerifyException
import io.belvinor.android.update.model.Upgrade
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import prompt.ProceedAction
import prompt.UpdateViewListener
import update2.UpdatePrefs
import java.security.MessageDigest

/** The update prompt's rules: which upgrade is offered again, and how a downloaded package reaches the installer. */
@RunWith(RobolectricTestRunner::class)
class UpdateManagerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val shown = mutableListOf<String>()
    /**
     * Replaced at each showDialog, so calling it always answers the dialog that was shown last.
     */
    private var answer: (ProceedAction) -> Unit = {}
    private val manager = UpdateManager(app, {}) {
        object : UpdateViewListener {
            override fun showDialog(hasFile: Boolean, upgrade: Upgrade, callback: (ProceedAction) -> Unit) {
                // Entries look like "9.0 file=false"; hasFile tells whether a downloaded package
                // for the upgrade was found.
                shown += "${upgrade.availableVersion} file=$hasFile"
                answer = callback
            }
            override fun showNoUpdate() { shown += "none" }
            override fun onDownloadError(e: DownloadError) { shown += "download error ${e.code}" }
            override fun onVerifyError(e: MD5VerifyException) { shown += "verify error" }
        }
    }

    /**
     * Marks the active network as Wi-Fi, the condition under which auto-download fetches the
     * package instead of asking.
     */
    private fun connectToWifi() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
    }

    private fun upgrade(version: String, force: Boolean = false, md5: String? = null) = Upgrade().apply {
        hasUpdate = true
        availableVersion = version
        downloadUrl = "http://127.0.0.1/$version.apk"
        forceUpdate = force
        this.md5 = md5
    }

    @Test
    fun ignoredVersionShowsOnlyWhenAskedForUntilALaterOneComes() {
        // 9.0 is shown and then ignored. A repeat of 9.0 that was not asked for is not shown, but
        // one that was asked for is, and is then cancelled. 9.1 is newer, so it is shown. An
        // Upgrade left at its defaults, when asked for, gives "none".
        manager.handleUpgrade(upgrade("9.0"), false)
        answer(ProceedAction.Ignore)
        manager.handleUpgrade(upgrade("9.0"), false)
        manager.handleUpgrade(upgrade("9.0"), true)
        answer(ProceedAction.Cancel)
        manager.handleUpgrade(upgrade("9.1"), false)
        manager.handleUpgrade(Upgrade(), true)
        assertEquals(listOf("9.0 file=false", "9.0 file=false", "9.1 file=false", "none"), shown)
    }

    @Test
    fun forcedUpgradeComesBackWhenClosedOrIgnored() {
        manager.handleUpgrade(upgrade("9.0", force = true), false)
        // Both cancel and ignore bring the forced dialog back, giving three entries in all.
        answer(ProceedAction.Cancel)
        answer(ProceedAction.Ignore)
        assertEquals(List(3) { "9.0 file=false" }, shown)
    }

    @Test
    fun withDownloadOnWifiTheNewVersionIsFetchedOnWifiWithoutAsking() {
        UpdatePrefs(app).saveWifiAutoDownload(true)
        manager.handleUpgrade(upgrade("9.0"), false)
        // Auto-download is on, but the network is not Wi-Fi, so the dialog is shown as usual.
        assertEquals(listOf("9.0 file=false"), shown)

        connectToWifi()
        manager.handleUpgrade(upgrade("9.1"), false)
        assertEquals(listOf("9.0 file=false"), shown)
        // On Wi-Fi no dialog is shown for 9.1; a download service is started with its URL instead.
        assertEquals("http://127.0.0.1/9.1.apk", shadowOf(app).nextStartedService.getStringExtra("extra_download_url"))
    }

    @Test
    fun forcedUpgradeWithoutDownloadUrlIsOfferedAfterTheDownloadError() {
        UpdatePrefs(app).saveWifiAutoDownload(true)
        connectToWifi()
        manager.handleUpgrade(upgrade("9.0", force = true).apply { downloadUrl = "" }, false)
        // An empty URL makes the automatic download fail with code 2 first, and the forced upgrade
        // is then offered in the dialog.
        assertEquals(listOf("download error 2", "9.0 file=false"), shown)
    }

    @Test
    fun downloadedPackageIsInstalledOnceInstallingIsAllowed() {
        val apk = app.getApkFile()!!.apply { writeText("package") }
        // The md5 is lower-case hex of the file's bytes, so the package on disk counts as valid
        // and the dialog reports file=true.
        val md5 = MessageDigest.getInstance("MD5").digest(apk.readBytes()).joinToString("") { "%02x".format(it) }
        manager.handleUpgrade(upgrade("9.0", md5 = md5), false)
        answer(ProceedAction.Update)
        assertEquals(listOf("9.0 file=true"), shown)

        // Not yet allowed to install packages: the grant is asked for first, then the installer gets the package.
        val ask = shadowOf(app).nextStartedActivity
        assertEquals(RequestPermissionActivity::class.java.name, ask.component?.className)
        // Creates the permission screen from the intent that was started; it then asks for the
        // install grant through an activity started for a result.
        val screen = Robolectric.buildActivity(RequestPermissionActivity::class.java, ask).setup().get()
        val settings = shadowOf(screen).nextStartedActivityForResult.intent
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        // The grant is set before the result is delivered, so the screen finds installing allowed
        // and hands the package on.
        shadowOf(screen).receiveResult(settings, Activity.RESULT_OK, null)
        val install = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The package reaches the installer through a content URI rather than a file path.
        assertEquals("content", install.data?.scheme)
        assertTrue(screen.isFinishing)
    }
}
