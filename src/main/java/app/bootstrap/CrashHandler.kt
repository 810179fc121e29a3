/*
 * Process-wide crash handler: unless CrashLoopDetector reports a loop, it clears the service cache
 * and resets AppConfig limits, then hands the exception to whichever default handler was set
 * before install().
 */
package app.bootstrap

import app.limit.AppConfig
import app.services.ServiceLocator

class CrashHandler : Thread.UncaughtExceptionHandler {

    companion object Installer {
        private var defaultHandler: Thread.UncaughtExceptionHandler? = null

        fun install() {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler(CrashHandler())
        }
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        if (!CrashLoopDetector.checkCrashLoop()) {
            ServiceLocator.cache.clear()
            AppConfig.resetLimits()
        }

        defaultHandler?.uncaughtException(t, e)
    }
}
