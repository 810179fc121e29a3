/*
 * Lets any CookieStore serve as an OkHttp CookieJar, so the client's saveFromResponse and
 * loadForRequest callbacks reach saveCookies and loadCookies with the same URL and cookie list.
 */
package cookie

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import java.io.IOException

/**
 * Passes each CookieJar call unchanged to the wrapped CookieStore.
 */
class CookieStoreAdapter(private val cookieStore: CookieStore) : CookieJar {

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        cookieStore.saveCookies(url, cookies)
    }

    @Throws(IOException::class)
    override fun loadForRequest(url: HttpUrl): MutableList<Cookie> {
        return cookieStore.loadCookies(url)
    }

}
