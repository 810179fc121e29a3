package device.identity

/**
 * Chains to the previously installed handler, so existing crash handling still runs afterwards.
 */
object CrashMonitor : Thread.UncaughtExceptionHandler {

    private var previousHandler: Thread.UncaughtExceptionHandler? = null

    /**
     * Call only once. A second call would store this object as its own previous handler and
     * recurse on every crash.
     */
    fun install() {
        previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    fun isVersionCurrent(): Boolean {
        return IdentityStore.lastCrashLibVersion == "2.2.4"
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        checkStackTrace(e)
        previousHandler?.uncaughtException(t, e)
    }

    private fun checkStackTrace(e: Throwable) {
        // Only the top-level throwable's frames are checked, not its causes.
        val debugMiitCalled = e.stackTrace?.find {
            @Suppress("SpellCheckingInspection")
            it.className.contains("com.bun.miitmdid")
        } != null
        if (debugMiitCalled) {
            IdentityStore.saveCrashLibVersion("2.2.4")
        }
    }
}
