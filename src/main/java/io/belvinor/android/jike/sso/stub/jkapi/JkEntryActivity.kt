/*
 * Starts the activity of the same name under this app's jkapi package, passing on the launch
 * extras. It logs any exception, such as missing extras, then finishes itself.
 */
package io.belvinor.android.jike.sso.stub.jkapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import logging.SsoLogger

class JkEntryActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            startActivity(
                Intent().setClassName(packageName, "$packageName.jkapi.JkEntryActivity")
                    .putExtras(intent.extras!!)
            )
        } catch (e: Exception) {
            SsoLogger.logError(t = e)
        }
        finish()
    }
}
