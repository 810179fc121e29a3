package route

import android.content.Context
import android.net.Uri

/**
 * One routing request: the link to open, from which context, with extras for the started screen.
 */
class RouteResponseData(val context: Context, val uri: Uri) {

    val extras: MutableMap<String, Any> = HashMap()

    override fun toString(): String = "RouteResponseData(uri=$uri, extras=$extras)"
}
