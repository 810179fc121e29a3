/*
 * Contract for saving the cookies a URL returned and loading the cookies to send with a request
 * URL.
 */
package cookie

import okhttp3.Cookie
import okhttp3.HttpUrl
import java.io.IOException

interface CookieStore {
    fun saveCookies(url: HttpUrl, cookies: List<Cookie>)
    @Throws(IOException::class)
    fun loadCookies(url: HttpUrl): MutableList<Cookie>
}
