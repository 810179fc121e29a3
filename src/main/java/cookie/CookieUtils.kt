/*
 * Builds the string keys that PersistentCookieStore uses to store each cookie and each host's list
 * of cookie keys.
 */
package cookie

import okhttp3.Cookie
import io.belvinor.android.network.cookie.IfCookie
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

object CookieUtils {

    fun keysToString(map: ConcurrentHashMap<String, IfCookie>?): String {
        return joinKeys(map)
    }

    fun cookieKey(cookie: Cookie): String {
        return buildCookieKey(cookie)
    }

    /**
     * A null map yields an empty string. Otherwise the keys are joined with commas in the map's
     * iteration order, e.g. keys sidexample.com and idexample.com give
     * "sidexample.com,idexample.com".
     */
    private fun joinKeys(map: ConcurrentHashMap<String, IfCookie>?): String {
        return map?.let {
            Collections.list(it.keys()).joinToString(",")
        } ?: ""
    }

    /**
     * The key is the name followed directly by the domain, with no separator.
     */
    private fun buildCookieKey(cookie: Cookie): String {
        return "${cookie.name}${cookie.domain}"
    }

}
