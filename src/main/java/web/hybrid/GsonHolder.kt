/*
 * One Gson instance, created when the object initializes, which HybridWebBridge uses to parse and
 * serialize actions.
 */
package web.hybrid

import com.google.gson.Gson

object GsonHolder {
    val gson: Gson = Gson()
}
