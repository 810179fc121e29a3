package app.lifecycle

/**
 * Told by AppLifecycle when the whole app goes to the background or comes back to the foreground.
 */
interface AppLifecycleCallback {
    fun onAppBackground() {}

    fun onAppForeground() {}
}
