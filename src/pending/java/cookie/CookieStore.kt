package cookie

import f10.m_2
import f10.v_2
import java.io.IOException

/**
 * Storage behind CookieStoreAdapter. loadCookies may throw IOException to its callers.
 */
interface CookieStore {
    fun saveCookies(url: v_2, cookies: List<m_2>)
    @Throws(IOException::class)
    fun loadCookies(url: v_2): MutableList<m_2>
}
