/*
 * Runs an IdSupplier getter and turns any exception it throws into an empty string.
 */
package device.identity

import com.bun.miitmdid.interfaces.IdSupplier

object SafeIdGetter {
    fun safeGet(ids: IdSupplier, getter: (IdSupplier) -> String): String {
        return safeGetOrEmpty(ids, getter)
    }

    private fun safeGetOrEmpty(ids: IdSupplier, getter: (IdSupplier) -> String): String {
        return runCatching { getter(ids) }.getOrNull() ?: ""
    }
}
