/*
 * Saves a fixed library version string to IdentityStore when an uncaught exception's stack trace
 * has a frame from a given package, then hands the exception to the default handler that was set
 * before install. IdentityStore.init must have run before a crash reaches this handler.
 */
package device.identity

object CrashMonitor : Thread.UncaughtExceptionHandler {

    private var previousHandler: Thread.UncaughtExceptionHandler? = null
    private var installed = false

    /**
     * Only the first call installs (OaidManager and MainActivity both call this), so this object
     * never chains to itself.
     */
    fun install() {
        if (installed) return
        installed = true
        previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    /**
     * True when the stored value equals the string that checkStackTrace writes.
     */
    fun isVersionCurrent(): Boolean {
        return IdentityStore.lastCrashLibVersion == "2.2.4"
    }

    /**
     * Records first, so the synchronous commit finishes before the previous handler runs and
     * possibly ends the process.
     */
    override fun uncaughtException(t: Thread, e: Throwable) {
        checkStackTrace(e)
        previousHandler?.uncaughtException(t, e)
    }

    private fun checkStackTrace(e: Throwable) {
        // Only the top-level throwable's frames are searched, not its causes.
        val debugMiitCalled = e.stackTrace?.find {
            @Suppress("SpellCheckingInspection")
            it.className.contains("com.bun.miitmdid")
        } != null
        if (debugMiitCalled) {
            IdentityStore.saveCrashLibVersion("2.2.4")
        }
    }
}
