/*
 * Computes an MD5 digest and renders it as a 32-character lowercase hex string, returning null if
 * the digest cannot be computed.
 */
package app.signing

import java.security.MessageDigest

object Md5Util {
    /**
     * 对字节数组进行MD5计算并返回十六进制字符串
     *
     * @param bytes 原文字节数组
     * @return 十六进制字符串，返回的字符串中，字母部分为小写
     */
    fun md5Hex(bytes: ByteArray): String? {
        val hexs = charArrayOf(
            '0', '1', '2', '3',
            '4', '5', '6', '7',
            '8', '9', 'a', 'b',
            'c', 'd', 'e', 'f'
        )

        return try {
            val md = MessageDigest.getInstance("MD5")
            md.update(bytes)
            val tmp = md.digest()
            val size = tmp.size
            val chars = CharArray(size * 2)
            var k = 0
            for (i in 0..<size) {
                val byte0 = tmp[i].toInt()
                // byte0 is sign-extended, so byte 0xAB becomes -85. ushr 4 masked with 0x0f still
                // yields 0xa, and the low nibble gives 0xb, producing "ab".
                chars[k++] = hexs[byte0 ushr 4 and 0x0f]
                chars[k++] = hexs[byte0 and 0x0f]
            }
            String(chars)
        } catch (e: Exception) {
            null
        }
    }
}
