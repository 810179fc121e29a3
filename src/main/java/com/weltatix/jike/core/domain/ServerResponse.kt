/*
 * Models the common envelope of a server reply that Gson fills from JSON. @Keep stops code
 * shrinking from removing or renaming the fields that Gson sets by reflection, and the companion
 * holds string constants for response codes.
 */
package com.weltatix.jike.core.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
open class ServerResponse {
    var alert: Any? = null

    /**
     * Gson reads this from the JSON key webView, not from the property name.
     */
    @SerializedName("webView")
    var eggPayload: Any? = null

    var captchaId: String? = null

    var loadMoreKey: Any? = null

    var success = false

    var count = 0

    var code: String? = null

    var error: String? = null

    var toast: String? = null

    var toastDuration = 0

    var codes: List<String> = ArrayList()

    companion object {
        /**
         * 彩蛋弹窗
         */
        const val CODE_HYBRID_EASTER_EGG = "E203"
        const val CODE_HYBRID_OPERATIONAL_WEBVIEW = "E205"

        /**
         * 需要用户设置屏幕昵称
         */
        const val CODE_SCREEN_NAME_SET_SUGGEST = "E201"

        /**
         * 通用的弹窗
         */
        const val CODE_UNIVERSAL_DIALOG = "E202"
        const val CODE_ANONYMOUS_USER_FORBIDDEN = "E101" //Anonymous user should login
        const val CODE_PHONE_NUMBER_MUST_BIND = "E102" //Phone number must be bound
        const val CODE_REFRESH_ACTIVITIES = "E204"
    }
}
