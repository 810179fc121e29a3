/*
 * Computes the MD5 of a stream as lowercase hex, reading it in 8 KB chunks until read returns zero
 * or less. It logs and returns an empty string if hashing fails.
 */
package com.weltatix.jike.util

import app.logging.LogForest
import logging.logException
import java.io.InputStream
import java.math.BigInteger
import java.security.MessageDigest

object Md5Helper {

    fun md5Hex(inputStream: InputStream): String {
        return try {
            val md = MessageDigest.getInstance("MD5")
            val buffer = ByteArray(8192)
            var read = inputStream.read(buffer)
            while (read > 0) {
                md.update(buffer, 0, read)
                read = inputStream.read(buffer)
            }
            val digest = md.digest()
            // BigInteger drops leading zeros, so a digest whose first byte is 0x0a yields only 31
            // hex digits. The format below pads the result back to 32 characters.
            val hex = BigInteger(1, digest).toString(16)
            try {
                // 不足 32 位时左侧补 0
                String.format("%32s", hex).replace(' ', '0')
            } catch (e: Exception) {
                LogForest.logException(throwable = e)
                hex
            }
        } catch (e: Exception) {
            LogForest.logException(throwable = e)
            ""
        }
    }
}
