/*
 * Base for responses carried in a Bundle, mirroring the request base: the error code, error text,
 * transaction and target package go under fixed keys, and the command type is written but not read
 * back.
 */
package app.sdk.request

import android.os.Bundle

abstract class BaseResponse {
    abstract val commandType: Int

    var errorCode: Int = 0

    var errorString: String? = null

    var transaction: String? = null

    var targetPackageName: String? = null

    open val hasTargetPackage: Boolean
        get() = this.targetPackageName != null

    open fun readFromBundle(bundle: Bundle) {
        // A missing error code reads as 0, the same value as the field's default.
        this.errorCode = bundle.getInt("_jkapi_baseresp_errcode")
        this.errorString = bundle.getString("_jkapi_baseresp_errstr")
        this.transaction = bundle.getString("_jkapi_baseresp_transaction")
        this.targetPackageName = bundle.getString("_jkapi_baseresp_targetpackagename")
    }

    open fun writeToBundle(bundle: Bundle) {
        bundle.putInt("_jkapi_command_type", this.commandType)
        bundle.putInt("_jkapi_baseresp_errcode", this.errorCode)
        bundle.putString("_jkapi_baseresp_errstr", this.errorString)
        bundle.putString("_jkapi_baseresp_transaction", this.transaction)
        bundle.putString("_jkapi_baseresp_targetpackagename", this.targetPackageName)
    }
}
