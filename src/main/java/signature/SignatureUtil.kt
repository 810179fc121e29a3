/*
 * Hex-encodes byte arrays and holds a shared Handler.
 */
package signature

import android.os.Handler
import kotlin.experimental.and

internal object SignatureUtil {

    /**
     * lateinit: reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var signatureMainHandler: Handler

    /**
     * Two lowercase digits per byte, so the buffer is sized at twice the input: bytes 10 and 255
     * give "0aff".
     */
    fun toHexString(bytes: ByteArray): String {
        val sb = StringBuilder(bytes.size * 2)
        for (element in bytes) {
            val value = element and 0xFF.toByte()
            val hex = String.format("%02x", value)
            sb.append(hex)
        }
        return sb.toString()
    }
}
