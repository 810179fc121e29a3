/*
 * Base for requests serialized into a Bundle. Subclasses supply a command type, while the
 * transaction and app id round-trip under fixed keys. readFromBundle does not restore the command
 * type, which only writeToBundle emits.
 */
package app.sdk.request

import android.os.Bundle

abstract class BaseRequest {
    abstract val commandType: Int

    private var transaction: String? = null
    private var appId: String? = null

    fun getTransaction(): String? = this.transaction
    fun getAppId(): String? = this.appId
    open fun hasAppId() = this.appId != null

    open fun readFromBundle(bundle: Bundle) {
        this.transaction = bundle.getString("_jkapi_basereq_transaction")
        this.appId = bundle.getString("_jkapi_basereq_appId")
    }

    open fun writeToBundle(bundle: Bundle) {
        bundle.putInt("_jkapi_command_type", this.commandType)
        bundle.putString("_jkapi_basereq_transaction", this.transaction)
        bundle.putString("_jkapi_basereq_appId", this.appId)
    }
}
