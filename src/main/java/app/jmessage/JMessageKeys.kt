/*
 * Defines the string key names, each prefixed "_jmessage_", for app package, SDK version, content
 * and checksum.
 */
package app.jmessage

object JMessageKeys {
    val appPackage: String = "_jmessage_appPackage"

    val sdkVersion: String = "_jmessage_sdkVersion"

    val content: String = "_jmessage_content"

    val checksum: String = "_jmessage_checksum"
}
