/*
 * Holds the emoji font's download URL and expected MD5, with value equality over both fields.
 * fromManifest reads three application meta-data strings and joins the domain and key into an
 * https URL.
 */
package app.emoji

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri

class FontSource(val url: String, val md5: String) {

    companion object {

        fun fromManifest(context: Context): FontSource {
            val applicationInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            val meta = applicationInfo.metaData
            // requireNotNull throws IllegalArgumentException when a key is absent, so a missing
            // manifest entry fails here rather than during the download.
            val domain = requireNotNull(meta.getString("belvinor.android.utils.emoji.font.domain"))
            val key = requireNotNull(meta.getString("belvinor.android.utils.emoji.font.key"))
            val md5 = requireNotNull(meta.getString("belvinor.android.utils.emoji.font.md5"))
            // Uri.Builder.path keeps '/' characters in key and encodes the other reserved
            // characters.
            val url = Uri.Builder()
                .scheme("https")
                .authority(domain)
                .path(key)
                .build()
                .toString()
            return FontSource(url, md5)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontSource) return false

        if (url != other.url) return false
        if (md5 != other.md5) return false

        return true
    }

    /**
     * Combines both fields with the usual 31 multiplier, so equal instances (same url and md5) get
     * equal hash codes, as equals requires.
     */
    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + md5.hashCode()
        return result
    }

    override fun toString(): String {
        return "" + url + "" + md5 + ")"
    }
}
