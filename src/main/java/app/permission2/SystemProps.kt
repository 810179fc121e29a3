/*
 * Reads Android system properties through the getprop command and caches the detected ROM vendor
 * after its first use.
 */
package app.permission2

import java.io.BufferedReader
import java.io.InputStreamReader

object SystemProps {
  private val lazyVendor = lazy { RomVendor.detectVendor() }

  fun getVendor() = lazyVendor.value

  /**
   * Any failure to run the command or read its output yields an empty string.
   */
  fun getSystemProperty(propName: String): String = try {
    val p = Runtime.getRuntime().exec("getprop $propName")
    try {
      p.inputStream.bufferedReader().use { it.readText() }.trim()
    } finally {
      p.destroy()
    }
  } catch (ignore: Throwable) {
    ""
  }
}
