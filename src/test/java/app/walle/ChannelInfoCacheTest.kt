/*
 * Builds minimal APK files by hand and checks that the channel is read from a JSON value stored in
 * the APK signing block. The apk helper writes 100 bytes of filler, the signing block, and an
 * end-of-central-directory record whose central directory offset points at itself. The signing
 * block therefore ends right before that offset, which is where the reader looks. The cases cover
 * the installed app's own sourceDir, a block missing the required pair, JSON without a channel
 * key, and a file with no signing block.
 */
package app.walle

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

@RunWith(RobolectricTestRunner::class)
class ChannelInfoCacheTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Allocates size bytes in little-endian order, lets fill write into them, and returns the
     * whole array, so unwritten bytes stay zero.
     */
    private fun le(size: Int, fill: ByteBuffer.() -> Unit): ByteArray =
        ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN).apply(fill).array()

    /** ZIP data, an APK signing block holding [pairs], an empty central directory and the EOCD. */
    private fun apk(vararg pairs: Pair<Int, ByteArray>): File {
        val pairBytes = ByteArrayOutputStream()
        for ((id, value) in pairs) {
            // Each pair's length field counts the 4-byte id plus the value; a 16-byte value gives
            // 20, or 28 bytes with the length field itself.
            pairBytes.write(le(12) { putLong(value.size + 4L); putInt(id) })
            pairBytes.write(value)
        }
        // The block size counts the pairs, the trailing 8-byte size and the 16-byte magic, but not
        // the leading size field. For the first test's pairs, 28 + 54 + 24 gives 106.
        val blockSize = pairBytes.size() + 8L + 16
        val out = ByteArrayOutputStream()
        out.write(ByteArray(100))
        out.write(le(8) { putLong(blockSize) })
        out.write(pairBytes.toByteArray())
        out.write(le(8) { putLong(blockSize) })
        out.write("APK Sig Block 42".toByteArray())
        // The central directory is empty, so its offset is where the end record begins, right
        // after the magic.
        val centralDirOffset = out.size()
        // Byte 16 of the end record holds the central directory offset; the other fields stay
        // zero.
        out.write(le(22) { putInt(0x06054b50); position(16); putInt(centralDirOffset) })
        return folder.newFile().apply { writeBytes(out.toByteArray()) }
    }

    @Test
    fun channelIsReadFromTheSigningBlockOfTheInstalledApk() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.applicationInfo.sourceDir = apk(
            0x7109871a to ByteArray(16),
            1903654775 to """{"channel":"market_a","campaign":"spring"}""".toByteArray()
        ).path
        assertEquals("market_a", ChannelInfoCache.getChannel(app))
    }

    @Test
    fun noChannelWithoutV2SchemeBlockOrChannelKey() {
        // Without the 0x7109871a pair the channel pair is ignored, and without a "channel" key the
        // result is null as well.
        assertNull(WalleReader.readChannelInfo(apk(1903654775 to """{"channel":"x"}""".toByteArray())))
        assertNull(WalleReader.readChannelInfo(apk(0x7109871a to ByteArray(4), 1903654775 to """{"other":"x"}""".toByteArray())))
    }

    @Test
    fun fileWithoutSigningBlockHasNoChannel() {
        // The 16 bytes before offset 64 are zeros rather than the magic, so no signing block is
        // found.
        val plain = folder.newFile().apply { writeBytes(ByteArray(64) + le(22) { putInt(0x06054b50); position(16); putInt(64) }) }
        assertNull(WalleReader.readChannelInfo(plain))
    }
}
