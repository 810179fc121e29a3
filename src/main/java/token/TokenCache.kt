/*
 * Keeps an access token and a refresh token per client, mirrored in memory and in private
 * SharedPreferences, and updates both from the headers of successful responses.
 */
package token

import android.content.Context
import android.content.SharedPreferences
import okhttp3.Response
import java.util.concurrent.ConcurrentHashMap

internal class TokenCache(context: Context, clientKey: String, token: TokenSettings) {

    private val prefs: SharedPreferences = context.getSharedPreferences("token_prefs_$clientKey", Context.MODE_PRIVATE)
    /**
     * ConcurrentHashMap rejects null values, which is why missing tokens are stored as empty
     * strings.
     */
    private val tokenMap = ConcurrentHashMap<String, String>()
    val accessKeyName = token.accessKeyName
    private val refreshKeyName = token.refreshKeyName

    init {
        val access = prefs.getString(accessKeyName, null)
        val refresh = prefs.getString(refreshKeyName, null)
        tokenMap[accessKeyName] = access ?: ""
        tokenMap[refreshKeyName] = refresh ?: ""
    }

    val accessToken: String get() = tokenMap[accessKeyName] ?: ""

    val refreshToken: String get() = tokenMap[refreshKeyName] ?: ""

    fun updateFromResponse(response: Response) {
        if (!response.isSuccessful) {
            return
        }

        val accessTk = response.headers[accessKeyName] ?: ""
        val refreshTk = response.headers[refreshKeyName] ?: ""
        // Headers are looked up by the configured key names, and when a response carries neither,
        // the stored values stay as they are.
        if (accessTk.isEmpty() && refreshTk.isEmpty()) {
            return
        }

        // Only non-empty headers overwrite: a response with just a new access token keeps the old
        // refresh token, and both are still written back.
        if (accessTk.isNotEmpty()) {
            tokenMap[accessKeyName] = accessTk
        }
        if (refreshTk.isNotEmpty()) {
            tokenMap[refreshKeyName] = refreshTk
        }

        // commit writes synchronously, so the values are on disk before the calling request
        // returns.
        prefs.edit()
            .putString(accessKeyName, tokenMap[accessKeyName] ?: "")
            .putString(refreshKeyName, tokenMap[refreshKeyName] ?: "")
            .commit()
    }
}
