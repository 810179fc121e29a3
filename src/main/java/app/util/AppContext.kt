package app.util

import android.app.Application

/**
 * use this instance to get global context
 * similar to application context
 */
lateinit var app: Application

private fun currentApp(): Application = app

private fun replaceApp(application: Application) {
    app = application
}

/**
 * The same application as [app], for callers that name it through an object.
 */
object AppContext {

    @get:JvmName("app")
    @JvmStatic
    val app: Application
        get() = currentApp()

    @JvmStatic
    fun getApp(): Application = currentApp()

    @JvmStatic
    fun get(): Application = currentApp()

    @JvmStatic
    fun setApp(application: Application) {
        replaceApp(application)
    }
}
