/*
 * Reads channel metadata from an APK's signing block. It parses the APK, takes the payload with a
 * fixed id, decodes it as UTF-8 JSON, and then splits the "channel" key from the remaining
 * entries.
 */
package app.walle

import app.apksig.ParsedApk
import java.io.File
import org.json.JSONException
import org.json.JSONObject

object WalleReader {

    @JvmStatic
    fun readChannelInfo(apkFile: File): WalleInfo? {

        val extras = HashMap<String, String>()
        val parsedApkResult = kotlin.runCatching { ParsedApk.parse(apkFile, true) }
        // A parse failure becomes null, so the chain below yields no JSON.
        val parsedApk = if (parsedApkResult.isFailure) null else parsedApkResult.getOrNull()
        // The signing block entry with this id holds the channel data as JSON
        val channelJson = parsedApk?.signingBlock?.getPayload(1903654775)?.data?.toString(Charsets.UTF_8)
        channelJson?.let {
            try {
                val jsonObject = JSONObject(it)
                // Malformed JSON aborts the loop, but entries added before the error are kept.
                for (key: Any in jsonObject.keys()) {
                    val keyString = key.toString()
                    extras[keyString] = jsonObject.getString(keyString)
                }
            } catch (e: JSONException) {
            }
        }
        // With no "channel" entry, including when parsing failed, null is returned, and removing
        // the key leaves only the other entries in extras.
        return WalleInfo(extras.remove("channel") ?: return null, extras)
    }

}
