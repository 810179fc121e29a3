package cookie

import f10.m_2
import io.belvinor.android.network.cookie.IfCookie
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

object CookieUtils {

    fun keysToString(map: ConcurrentHashMap<String, IfCookie>?): String {
        return joinKeys(map)
    }

    fun cookieKey(cookie: m_2): String {
        return buildCookieKey(cookie)
    }

    /**
     * A null map gives "". Otherwise keys are comma-joined, e.g. "ab,cd".
     */
    private fun joinKeys(map: ConcurrentHashMap<String, IfCookie>?): String {
        return map?.let {
            Collections.list(it.keys()).joinToString(",")
        } ?: ""
    }

    /**
     * The key is i() followed directly by e(), with no separator.
     */
    private fun buildCookieKey(cookie: m_2): String {
        return "${cookie.i()}${cookie.e()}"
    }

}
