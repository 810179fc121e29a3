package start

import android.os.Looper
import com.google.gson.JsonParser
import com.weltatix.jike.bu.main.ui.MainActivity
import com.weltatix.jike.library.widget.R
import io.belvinor.android.update.download.DownloadService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import update.VersionUtil
import java.time.Duration

/** The update check at start: the server has a newer version, the prompt offers it, ignoring it keeps it away, and proceeding downloads it. */
class ShareUpdateStartTest : ShareWebFlow() {
    @Test
    fun newerVersionIsOfferedIgnoredAndDownloaded() {
        val app = RuntimeEnvironment.getApplication()
        signIn("13800000028")
        val url = server.baseUrl() + "/downloads/jike-9.9.0.apk"
        server.state().setConfig("latestRelease", JsonParser.parseString(
            """{"version": "9.9.0", "downloadUrl": "$url", "md5": "0123456789abcdef0123456789abcdef", "forceUpdate": false}"""))
        fun checks() = server.requests().count { it.startsWith("GET /app/checkUpgrade") }

        // The launcher leads to the main screen, which asks the server for a newer version than its own.
        val driver = StartDriver(app)
        driver.launch()
        driver.follow(60_000) { it is MainActivity }
        val prompt = waitFor { shownDialog() }!!.window!!.decorView
        assertEquals("发现新版本", prompt.findViewById<android.widget.TextView>(R.id.tvTitle).text.toString())

        // Ignored: the next start's check does not show it again.
        tap(prompt.findViewById(R.id.ivClose))
        val asked = checks()
        VersionUtil.checkUpdate(false)
        assertTrue(until { checks() > asked })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertNull(shownDialog())

        // Asked for by hand (the about screen), it shows again; proceeding downloads the package.
        VersionUtil.checkUpdate(true)
        val again = waitFor { shownDialog() }!!.window!!.decorView
        tap(again.findViewById(R.id.tv_ok_button))
        val download = generateSequence { shadowOf(app).nextStartedService }
            .firstOrNull { it.component?.className == DownloadService::class.java.name }
        assertEquals(url, download?.getStringExtra("extra_download_url"))
    }
}
