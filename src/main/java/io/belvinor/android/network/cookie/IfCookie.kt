/*
 * Mutable copy of an OkHttp Cookie: fromCookie fills every field from the source cookie, hasValue
 * and isNotExpired answer simple checks, and toString rebuilds a Set-Cookie style line from the
 * same fields.
 */
package io.belvinor.android.network.cookie

import androidx.annotation.Keep
import okhttp3.Cookie
import java.util.Date
import netutil.HttpUtils

@Keep
class IfCookie {

    var name: String? = null
    var value: String? = null
    /**
     * Epoch milliseconds as in OkHttp's Cookie; it is read only when persistent is true.
     */
    var expiresAt: Long = 0
    var domain: String? = null
    var path: String? = null
    var secure: Boolean = false
    var httpOnly: Boolean = false
    var persistent: Boolean = false
    var hostOnly: Boolean = false

    companion object {
        fun fromCookie(cookie: Cookie): IfCookie = IfCookie().also {
            it.name = cookie.name
            it.value = cookie.value
            it.domain = cookie.domain
            it.expiresAt = cookie.expiresAt
            it.path = cookie.path
            it.secure = cookie.secure
            it.httpOnly = cookie.httpOnly
            it.persistent = cookie.persistent
            it.hostOnly = cookie.hostOnly
        }
    }

    /**
     * False for both a null and an empty value.
     */
    fun hasValue() = !value.isNullOrEmpty()

    /**
     * A non-persistent cookie counts as live whatever expiresAt holds; otherwise it must expire
     * strictly after the current time.
     */
    fun isNotExpired() : Boolean = !persistent || expiresAt > System.currentTimeMillis()

    /**
     * For example, name a, value b, not persistent, hostOnly true, path / and no flags gives a=b;
     * path=/.
     */
    override fun toString() = buildString {
        append(name)
        append('=')
        append(value)

        // Non-persistent cookies print with no expiry attribute at all.
        if (persistent) {
            if (expiresAt == Long.MIN_VALUE) {
                append("; max-age=0") // 'expires' is now. The cookie is expired.
            } else {
                // Any other expiresAt is turned into a Date and formatted through the toHttpDate
                // extension from HttpUtils.
                append("; expires=").append(
                    with(HttpUtils) { Date(expiresAt).toHttpDate() }
                )
            }
        }

        // Host-only cookies omit domain, because a domain attribute would also match subdomains.
        if (!hostOnly) {
            append("; domain=").append(domain)
        }

        append("; path=").append(path)

        if (secure) {
            append("; secure")
        }

        if (httpOnly) {
            append("; httponly")
        }
    }
}
