/*
 * Builds a signature from the text, time, package name and KEY by hashing only a slice of their
 * concatenation.
 */
package app.signing

/**
 * 签名帮助类
 */
object SignatureHelper {

    private const val KEY = "SIGN_SALT_PLACEHOLDER"

    /**
     * 对字符串使用MD5算法进行摘要
     *
     * @param str 原文
     * @param packageName 包名
     * @return 摘要算法后的字节数组
     */
    fun sign(str: String?, time: Int, packageName: String): ByteArray? {
        val buffer = StringBuffer()
        if (str != null) {
            buffer.append(str)
        }
        buffer.append(time)
            .append(packageName)
            .append(KEY)

        val builderStr = buffer.toString()
        // substring(1, 9) keeps characters 1 through 8, so "ab", 12 and "p" contribute "b12p" plus
        // four characters of KEY. The result holds the hex text's bytes.
        return Md5Util.md5Hex(builderStr.substring(1, 9).toByteArray(Charsets.UTF_8))?.toByteArray(Charsets.UTF_8)
    }

}
