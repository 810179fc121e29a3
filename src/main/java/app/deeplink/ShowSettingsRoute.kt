/*
 * Each run of this route logs the current user out through AccountService's login service; the
 * intent is ignored and requireLogin is not set.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import app.account2.AccountService
import app.init.ServiceRegistry
import app.router2.PathHandler

object ShowSettingsRoute {

    fun define(path: PathHandler) = path.run {
        setAction { context: Context, _: Intent ->
            ServiceRegistry.requireService(AccountService::class)
                    .loginService
                    .logout(context)
        }
    }
}
