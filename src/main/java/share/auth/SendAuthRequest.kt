/*
 * Auth request passed between apps in a Bundle: the base fields plus package name, scope and
 * state, each stored under a fixed key. It reads those three fields back in the same order it
 * writes them. It reports an app id only when package name and scope are both set and the base
 * check also passes. Its command type is 1.
 */
package share.auth

import android.os.Bundle
import app.sdk.request.BaseRequest

/**
 * 授权请求。包名+scope构成身份识别信息
 */
class SendAuthRequest : BaseRequest {

    constructor() {}
    constructor(bundle: Bundle) {
        readFromBundle(bundle)
    }

    override fun hasAppId(): Boolean {
        return !(packageName == null || scope == null) && super.hasAppId()
    }

    override fun readFromBundle(bundle: Bundle) {
        super.readFromBundle(bundle)
        packageName = bundle.getString("_jkapi_sendauth_req_packagename")
        scope = bundle.getString("_jkapi_sendauth_req_scope")
        // State is read and written with the other fields but plays no part in hasAppId, so it may
        // stay null.
        state = bundle.getString("_jkapi_sendauth_req_state")
    }

    override fun writeToBundle(bundle: Bundle) {
        super.writeToBundle(bundle)
        bundle.putString("_jkapi_sendauth_req_packagename", packageName)
        bundle.putString("_jkapi_sendauth_req_scope", scope)
        bundle.putString("_jkapi_sendauth_req_state", state)
    }

    var packageName: String? = null
    var scope: String? = null
    var state: String? = null

    override
    val commandType: Int
        get() = 1

}
