/*
 * When enabled, turns on Android StrictMode for the whole process. A VM policy crashes on leaked
 * registrations and SQLite objects and, depending on API level, on URI problems. A thread policy
 * warns about network access and slow calls.
 */
package app.bootstrap

import android.os.StrictMode
import app.util.SdkVersion

object StrictModeConfigurator {
    @JvmStatic
    fun enableStrictMode(enabled: Boolean) {
        // With false nothing is set, so whatever policies were already active stay in place.
        if (enabled) {
            val vmPolicyBuilder = StrictMode.VmPolicy.Builder()
                .detectLeakedRegistrationObjects()
                .detectLeakedSqlLiteObjects()
            if (SdkVersion.isAtLeastN) {
                vmPolicyBuilder.detectFileUriExposure()
            }
            if (SdkVersion.isAtLeastO) {
                vmPolicyBuilder.detectContentUriWithoutPermission()
            }
            if (SdkVersion.isAtLeastP) {
                vmPolicyBuilder.detectNonSdkApiUsage()
                vmPolicyBuilder.permitNonSdkApiUsage()
            }
            vmPolicyBuilder
                .penaltyLog()
                .penaltyDeath()
            StrictMode.setVmPolicy(vmPolicyBuilder.build())

            val threadPolicyBuilder = StrictMode.ThreadPolicy.Builder()
                .detectNetwork()
                .detectCustomSlowCalls()
            if (SdkVersion.isAtLeastM) {
                threadPolicyBuilder.detectResourceMismatches()
            }
            // Thread violations only log and show a dialog, unlike VM violations, which end the
            // process.
            threadPolicyBuilder
                .penaltyLog()
                .penaltyDialog()
            StrictMode.setThreadPolicy(threadPolicyBuilder.build())
        }
    }
}
