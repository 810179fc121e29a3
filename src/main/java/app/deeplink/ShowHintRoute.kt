/*
 * Requires login, then looks up AccountService in ServiceRegistry and starts its phone-binding
 * flow with a UI option built from the del_account string and maskIc set to true.
 */
package app.deeplink

import app.account2.AccountService
import app.account2.BindPhoneUiOption
import app.init.ServiceRegistry
import app.router2.PathHandler
import com.weltatix.jike.R

object ShowHintRoute {

    fun define(path: PathHandler) = path.run {
        config.requireLogin()
        setAction { context, _ ->
            ServiceRegistry
                    .requireService(AccountService::class)
                    .loginService
                    .bindPhone(context,
                            BindPhoneUiOption(context.getString(R.string.del_account), maskIc = true))
        }
    }
}
