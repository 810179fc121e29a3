/*
 * Keeps cookies in memory, grouped by the host that HttpUtils.getDomain returns, and mirrors them
 * into a SharedPreferences file that is separate for each clientKey. A host entry holds that
 * host's cookie keys as a comma-separated list, and each "cookie_"+key entry holds one cookie as
 * hex-encoded UTF-8 JSON. The constructor rebuilds the in-memory map from these entries.
 * saveCookies updates both the map and prefs, while loadCookies reads only the map.
 */
package cookie

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import okhttp3.Cookie
import okhttp3.HttpUrl
import io.belvinor.android.network.cookie.IfCookie
import netutil.HttpUtils
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

class PersistentCookieStore(context: Context, clientKey: String) : CookieStore {

    private val prefs = context.getSharedPreferences("cookie_prefs_$clientKey", Context.MODE_PRIVATE)
    private val gson = Gson()
    /**
     * The outer key is the host from HttpUtils.getDomain and the inner key is the name+domain
     * cookie key. Host entries are added but never removed, so each putIfAbsent followed by !!
     * below always finds its map.
     */
    private val cookieMap: ConcurrentHashMap<String, ConcurrentHashMap<String, IfCookie>> =
        ConcurrentHashMap()

    init {
        val all = prefs.all
        for ((key, value) in all) {
            val domain = value as? String
            val host = HttpUtils.getDomain(key)
            if (domain.isNullOrEmpty()) {
                continue
            }
            // Each listed key is looked up as "cookie_"+key. A missing or empty entry is skipped,
            // and an entry whose JSON fails to parse is deleted from prefs.
            domain.split(",").forEach {
                val cookieKey = "cookie_$it"
                val cookieString: String = prefs.getString(cookieKey, "") ?: ""
                if (cookieString.isNotEmpty()) {
                    val nc = decodeCookie(cookieString)
                    if (nc != null) {
                        cookieMap.putIfAbsent(host, ConcurrentHashMap())
                        cookieMap[host]!![it] = nc
                    } else {
                        val edit = prefs.edit()
                        edit.remove("cookie_$it")
                        edit.apply()
                    }
                }
            }
        }
    }

    /**
     * Reverses encodeCookie: hex to bytes, bytes to a UTF-8 JSON string, and JSON to an IfCookie.
     * Only a JsonSyntaxException becomes null.
     */
    private fun decodeCookie(cookieString: String): IfCookie? {
        val bytes = HttpUtils.hexToBytes(cookieString)
        val cookieJson = String(bytes, Charsets.UTF_8)
        return try {
            gson.fromJson(cookieJson, IfCookie::class.java)
        } catch (_: JsonSyntaxException) {
            null
        }
    }

    private fun encodeCookie(cookie: IfCookie?): String? {
        if (cookie == null) return null
        val json = gson.toJson(cookie)
        val bytes = json.toByteArray(Charsets.UTF_8)
        return HttpUtils.bytesToHex(bytes)
    }

    override fun saveCookies(url: HttpUrl, cookies: List<Cookie>) {
        for (cookie in cookies) {
            val newCookie = IfCookie.fromCookie(cookie)
            val cookieKey = CookieUtils.cookieKey(cookie)
            // The stored domain is replaced with the request host, so later loads rebuild the
            // cookie for that host. The map key still uses the cookie's own domain.
            val host = HttpUtils.getDomain(url.host)
            newCookie.domain = host
            // An expired cookie acts as a deletion. A live cookie with no value is removed from
            // memory but is still written to prefs below.
            if (newCookie.isNotExpired()) {
                cookieMap.putIfAbsent(host, ConcurrentHashMap())
                if (newCookie.hasValue()) cookieMap[host]!![cookieKey] = newCookie
                else cookieMap[host]!!.remove(cookieKey)
            } else {
                cookieMap[host]?.remove(cookieKey)
            }
            // Both the host's key list and the cookie's own entry are rewritten once per cookie,
            // and apply() queues the write without blocking.
            val edit = prefs.edit()
            edit.putString(host, CookieUtils.keysToString(cookieMap[host]))
            edit.putString("cookie_$cookieKey", encodeCookie(newCookie))
            edit.apply()
        }
    }

    @Throws(IOException::class)
    override fun loadCookies(key: HttpUrl): MutableList<Cookie> {
        val result: MutableList<Cookie> = ArrayList()
        // A host that neither saveCookies nor the constructor has seen gives an empty list.
        val host = HttpUtils.getDomain(key.host)
        if (!cookieMap.containsKey(host)) {
            return result
        }
        for (cookie in cookieMap[host]!!.values) {
            // Setting domain mutates the stored IfCookie in place. Its string form is then parsed
            // as a Set-Cookie header against the request URL.
            cookie.domain = host
            // Null results from Cookie.parse are skipped.
            val nc = Cookie.parse(key, cookie.toString())
            if (nc != null) result.add(nc)
        }
        return result
    }

}
