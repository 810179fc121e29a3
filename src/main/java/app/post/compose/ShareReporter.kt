/*
 * Sends the share result back to the app that started the share. That app is chosen by the "from"
 * extra stored earlier from the launching Intent, so storeShareFrom must run before
 * reportShareResult.
 */
package app.post.compose

import android.content.Context
import android.content.Intent
import android.net.Uri
import org.json.JSONObject
import route.Navigator

/**
 * 分享上报
 */
object ShareReporter {
    /**
     * Holds the sender for a single report and is cleared after every report, whatever its value.
     */
    private var shareFrom: String? = null

    fun reportShareResult(context: Context, success: Boolean) {
        // Only "moo" and "bodian" get a callback URL, carrying JSON with resultCode 0 for success
        // and 1 for failure. Any other value, or null, gives a null URL.
        val url = when (shareFrom) {
            "moo" -> Uri.parse("blackkey://qq.com/share/shareReport").buildUpon()
                .appendQueryParameter(
                    "p", JSONObject()
                        .put("from", "sampleapp")
                        .put("resultCode", if (success) 0 else 1)
                        .toString()
                )

            "bodian" -> Uri.parse("bodian.kuwo.cn://play").buildUpon()
                .appendQueryParameter(
                    "shareJson", JSONObject()
                        .put("from", "sampleapp")
                        .put("resultCode", if (success) 0 else 1)
                        .toString()
                )

            else -> null
        }
        shareFrom = null
        Navigator.openUrl(context, url?.toString(), true)
    }

    fun storeShareFrom(i: Intent) {
        shareFrom = i.getStringExtra("from")
    }
}
