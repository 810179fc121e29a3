/*
 * Updates the profile field gender from the intent's gender extra through AccountApi; this route
 * sets no login requirement.
 */
package app.deeplink

import app.api.AccountApi
import app.router2.PathHandler

object SetGenderRoute {

    fun define(path: PathHandler) = path.run {
        setAction { _, intent ->
            intent.getStringExtra("gender")?.let {
                AccountApi.updateProfileField("gender", it).subscribe()
            }
        }
    }
}
