/*
 * Memoizes a reflective method lookup per class; a lookup that returns null or throws is not
 * cached and is retried on the next call.
 */
package app.util

import java.lang.reflect.Method

internal class MethodCache(private val lookup: (clazz: Class<*>) -> Method?) {
    private val cache = HashMap<Class<*>, Method>()

    fun findMethod(clazz: Class<*>): Method? {
        val cacheMethod = cache[clazz]
        if (cacheMethod != null) {
            return cacheMethod
        }

        return runCatching {
            lookup(clazz)
        }.getOrNull()?.also { cache[clazz] = it }
    }
}
