/*
 * Base shape for server replies that Gson fills from JSON, with status, error, toast, paging and
 * optional payload fields. The companion holds known string values for code, grouped as E1xx and
 * E2xx.
 */
package com.weltatix.jike.library.data.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
open class ServerResponse {
    /**
     * Starts as an empty mutable list, so it is non-null unless the parsed JSON sets it to null.
     */
    var codes = mutableListOf<String>()
    var code: String? = null
    var error: String? = null
    var success = false
    var alert: Any? = null
    var toast: String? = null
    /**
     * Read from the JSON key "webView" rather than the property name.
     */
    @SerializedName("webView")
    var eggPayload: Any? = null
    var toastDuration = 0
    var count = 0
    var loadMoreKey: Any? = null

    companion object {
        const val CODE_SCREEN_NAME_SET_SUGGEST = "E201"
        const val CODE_UNIVERSAL_DIALOG = "E202"
        const val CODE_HYBRID_EASTER_EGG = "E203"
        const val CODE_REFRESH_ACTIVITIES = "E204"
        const val CODE_HYBRID_OPERATIONAL_WEBVIEW = "E205"

        /**
         * 未登录
         */
        const val CODE_ANONYMOUS_USER_FORBIDDEN = "E101"
        const val CODE_PHONE_NUMBER_MUST_BIND = "E102"

    }

}
