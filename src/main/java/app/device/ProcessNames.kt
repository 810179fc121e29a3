/*
 * Supplies the current process name. On API 28 and above it calls Application.getProcessName()
 * each time; below that it calls ActivityThread.currentProcessName reflectively once and caches
 * the result.
 */
package app.device

import android.app.Application
import android.os.Build

object ProcessNames {
    /**
     * Evaluated at most once on first access, and a failed lookup stays cached rather than being
     * retried.
     */
    private val processNameLazy = lazy(ProcessNameLookup)


    @JvmStatic
    val processName: String get() {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()
        } else {
            readFallbackProcessName()
        }
    }

    private fun readFallbackProcessName(): String {
        return processNameLazy.value
    }

    private object ProcessNameLookup: Function0<String> {
        override fun invoke(): String {
            return try {
                // Any failure to find or call this hidden framework method is caught and yields an
                // empty string.
                val clazz = Class.forName("android.app.ActivityThread")
                val method = clazz.getDeclaredMethod("currentProcessName")
                (method.invoke(null) as? String).orEmpty()
            } catch (e: Exception) {
                ""
            }
        }
    }
}
