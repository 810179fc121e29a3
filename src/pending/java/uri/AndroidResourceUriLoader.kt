/*
 * Turns an android.resource URI that names a resource by type and name into the matching URI that
 * uses the numeric resource id. The id is looked up in the resources of the package the URI names.
 */
package uri

import android.net.Uri
import request.LoadOptions

/**
 * 处理这个样式的 uri: android.resource://[package]/[res type]/[res name]
 */
class AndroidResourceUriLoader : ModelLoader<Uri, Uri?> {

    private fun isAndroidResourceUri(uri: Uri): Boolean {
        return uri.scheme == "android.resource"
                && !uri.authority.isNullOrBlank()
                && uri.pathSegments.size == 2
    }

    override fun buildLoadData(uri: Uri, options: LoadOptions): Uri? {
        if (!isAndroidResourceUri(uri)) {
            return null
        }

        val packageName = uri.authority.orEmpty()
        val pluginRes = options.context
                .packageManager
                .getResourcesForApplication(packageName)
        val resId = pluginRes.getIdentifier(uri.pathSegments[1], uri.pathSegments[0], packageName)
        // getIdentifier returns 0 when nothing matches, and that case throws instead of returning
        // null.
        if (resId == 0) {
            throw IllegalStateException("Invalid android.resource URI: $uri")
        }

        return Uri.parse("android.resource://$packageName/$resId")
    }
}
