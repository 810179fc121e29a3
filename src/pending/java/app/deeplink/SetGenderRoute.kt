package app.deeplink

import app.api.UserApi
import app.router2.PathHandler

object SetGenderRoute {

    fun define(path: PathHandler) = path.run {
        setAction { _, intent ->
            intent.getStringExtra("gender")?.let {
                UserApi.updateProfileField("gender", it).send()
            }
        }
    }
}
