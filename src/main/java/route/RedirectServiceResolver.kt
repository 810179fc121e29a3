/*
 * Turns any URL into an in-app web-page route. URLs accepted by ApiEnvs.isOwnUrl are embedded as
 * they are, and others are first wrapped in the redirect service address under the redirect
 * parameter. It never returns null, so it can close a resolver chain.
 */
package route

import android.content.Context
import android.net.Uri
import com.weltatix.jike.component.navigator.R
import envhost.ApiEnvs

private const val PARAM_REDIRECT = "redirect"

class RedirectServiceResolver(private val redirectServiceUrl: Uri) : UriResolver {
    override fun resolve(context: Context, url: String): Uri? {
        var u = Uri.parse(url)
        if (!ApiEnvs.isOwnUrl(url)) {
            u = redirectServiceUrl.buildUpon()
                .appendQueryParameter(PARAM_REDIRECT, url)
                .build()
        }
        return Uri.parse("${context.getString(R.string.scheme)}://page.jk/web")
            .buildUpon()
            .appendQueryParameter("url", u.toString())
            .build()
    }
}
