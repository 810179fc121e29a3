package app.link

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens [url] outside the app, in the browser the system resolves for it.
 */
fun Context.startUrlInBrowser(url: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    if (this !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    startActivity(intent)
}
