/*
 * Checks the downloaded-APK helpers. A file is kept and returned only when its MD5 matches the
 * upgrade's, in either letter case; on a mismatch the helper returns null and the file is deleted.
 * The cases also cover a digest with a leading zero, a missing file and an upgrade without an md5.
 */
package app.update

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import io.belvinor.android.update.model.Upgrade
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
class UpdateFilesTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Lower-case hex with two digits per byte, so a leading zero byte shows up as "00" and is not
     * dropped.
     */
    private fun md5(bytes: ByteArray) = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }

    @Test
    fun downloadedApkIsKeptOnlyWhenItsMd5MatchesTheUpgrade() {
        val apk = app.getApkFile()!!
        val body = "apk body".toByteArray()
        apk.writeBytes(body)

        // Upper-casing the expected digest shows that the comparison ignores letter case.
        val upgrade = Upgrade().apply { md5 = md5(body).uppercase() }
        assertEquals(apk, app.getValidApkFile(upgrade))

        val other = Upgrade().apply { md5 = md5("other".toByteArray()) }
        assertNull(app.getValidApkFile(other))
        // A mismatch also deletes the file on disk.
        assertFalse(apk.exists())
    }

    @Test
    fun md5WithLeadingZeroIsPaddedAndMissingFileNeverMatches() {
        // This content's digest starts with a zero byte, which BigInteger would drop.
        val body = (0..100_000).map { it.toByte() }.toByteArray().let { base ->
            generateSequence(0) { it + 1 }.map { base + it.toByte() }.first { md5(it).startsWith("0") }
        }
        val file = File(app.cacheDir, "f.bin").apply { writeBytes(body) }
        assertTrue(Md5Verifier.verifyMd5(md5(body), file))
        // A file that does not exist gives false rather than an exception.
        assertFalse(Md5Verifier.verifyMd5(md5(body), File(app.cacheDir, "missing.bin")))
        // An Upgrade with no md5 set matches no file.
        assertFalse(isMd5Matching(Upgrade(), file))
    }
}
