package cookie

import f10.m_2
import f10.n_2
import f10.v_2
import java.io.IOException

/**
 * Passes each n_2 call unchanged to the wrapped CookieStore: a saves and b loads.
 */
class CookieStoreAdapter(private val cookieStore: CookieStore) : n_2 {

    override fun a(url: v_2, cookies: List<m_2>) {
        cookieStore.saveCookies(url, cookies)
    }

    @Throws(IOException::class)
    override fun b(url: v_2): MutableList<m_2> {
        return cookieStore.loadCookies(url)
    }

}
