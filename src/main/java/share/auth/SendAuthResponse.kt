/*
 * Auth response sent back in a Bundle: the base fields plus code and state under fixed keys, with
 * command type 2. No key reads or writes scope, so it lives only in memory. packageName reads and
 * writes the base targetPackageName directly.
 */
package share.auth

import android.os.Bundle
import app.sdk.request.BaseResponse

/**
 * 授权回调
 */
class SendAuthResponse : BaseResponse {

    constructor() {}
    constructor(bundle: Bundle) {
        readFromBundle(bundle)
    }

    override fun readFromBundle(bundle: Bundle) {
        super.readFromBundle(bundle)
        code = bundle.getString("_jkapi_sendauth_resp_code")
        state = bundle.getString("_jkapi_sendauth_resp_state")
    }

    override fun writeToBundle(bundle: Bundle) {
        super.writeToBundle(bundle)
        bundle.putString("_jkapi_sendauth_resp_code", code)
        bundle.putString("_jkapi_sendauth_resp_state", state)
    }

    var code: String? = null
    var state: String? = null
    var scope: String? = null
    // The app that asked: the package the response is sent back to.
    var packageName: String?
        get() = targetPackageName
        set(value) { targetPackageName = value }

    override
    val commandType: Int
        get() = 2
}
