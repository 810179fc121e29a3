package com.weltatix.jike.core

import com.weltatix.jike.push.PushHandler

/** The older code's registry of the app's services by name: "push" is the push handler. */
class AppServices private constructor() {

    private val services: Map<String, Any> = mapOf("push" to PushHandler())

    fun getService(name: String): Any? = services[name]

    companion object {
        @JvmStatic
        val instance = AppServices()
    }
}
