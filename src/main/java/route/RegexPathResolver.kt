/*
 * Maps web URLs that match a regex to in-app page.jk routes by translating the first path segment
 * through a lookup table, and returns null for anything it cannot translate.
 */
package route

import android.content.Context
import android.net.Uri
import com.weltatix.jike.component.navigator.R

class RegexPathResolver(
        private val regex: Regex,
        private val paths: Map<String, String>
) : UriResolver {
    override fun resolve(context: Context, url: String): Uri? {
        // containsMatchIn looks for the pattern anywhere in the URL, so any anchoring must come
        // from the regex passed in.
        if (!regex.containsMatchIn(url)) {
            return null
        }
        val uri = Uri.parse(url)

        val paths = uri.pathSegments
        val pathSize = paths.size

        val scheme = context.getString(R.string.scheme)
        val pathCode = with(paths.getOrNull(0)) {
            this@RegexPathResolver.paths[this]
        } ?: return null

        val jumpUrl =
                when (pathSize) {
                    1 -> "$scheme://page.jk/$pathCode"
                    2 -> "$scheme://page.jk/$pathCode/${paths[1]}"
                    else -> return null
                }
        val ub = Uri.parse(jumpUrl).buildUpon()
        // A query name that repeats is copied once, with its first value.
        for (name in uri.queryParameterNames) {
            ub.appendQueryParameter(name, uri.getQueryParameter(name))
        }
        return ub.build()
    }
}
