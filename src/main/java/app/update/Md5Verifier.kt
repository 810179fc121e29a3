/*
 * Checks a file against an expected MD5. verifyMd5 streams the file through computeFileMd5 and
 * computeMd5Hex and compares the hex digest case-insensitively. Any open, read or digest failure
 * yields an empty string, which verifyMd5 treats as a mismatch.
 */
package app.update

import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.math.BigInteger
import java.security.MessageDigest

object Md5Verifier {
    /**
     * 计算文件的md5
     *
     * @param file 文件路径
     * @return MD5字符串
     */
    private fun computeFileMd5(file: File): String = try {
        FileInputStream(file).use(::computeMd5Hex)
    } catch (e: Exception) {
        ""
    }

    /**
     * 将输入流计算为md5
     *
     * @param stream 输入流
     * @return MD5字符串
     */
    private fun computeMd5Hex(stream: InputStream): String {
        val md5 = try {
            val md = MessageDigest.getInstance("MD5")
            val buffer = ByteArray(8 * 1024)
            var len: Int
            len = stream.read(buffer)
            // read returns -1 at end of stream, which ends the loop after the last chunk is
            // hashed.
            while (len > 0) {
                md.update(buffer, 0, len)
                len = stream.read(buffer)
            }
            val digest = md.digest()
            // Signum 1 keeps the number positive, but toString(16) drops leading zeros; for
            // example, a digest whose first byte is 0x0f gives 31 characters.
            BigInteger(1, digest).toString(16)
        } catch (e: Exception) {
            return ""
        }
        return try {
            // Left-pads to 32 characters with spaces, then turns the spaces into zeros, restoring
            // any dropped leading zeros.
            String.format("%32s", md5).replace(' ', '0')
        } catch (e: Exception) {
            md5
        }
    }

    /**
     * 校验文件的md5
     *
     * @param srcMd5 要校验的md5
     * @param file   要校验的文件
     * @return true代表校验成功，反之
     */
    fun verifyMd5(srcMd5: String, file: File): Boolean {
        if (!file.exists()) {
            return false
        }
        if (srcMd5.isEmpty()) {
            return false
        }
        val fileMd5 = computeFileMd5(file)
        if (fileMd5.isEmpty()) {
            return false
        }
        return fileMd5.equals(srcMd5, ignoreCase = true)
    }
}
