/*
 * Process-wide map from a KClass to one implementation, filled by register and read through many
 * aliases that all end in findService or serviceOf. Lookups match only the exact registered class.
 * A missing entry throws IllegalStateException, except through findService, which returns null.
 */
package app.init

import kotlin.reflect.KClass

object ServiceRegistry {
    private val services = HashMap<KClass<*>, Any>()

    /**
     * A second register for the same type replaces the earlier instance.
     */
    fun <T : Any> register(type: KClass<T>, impl: T) {
        services[type] = impl
    }

    inline fun <reified T : Any> getService(): T = requireService(T::class)

    inline fun <reified T : Any> requireService(): T = requireService(T::class)

    inline fun <reified T : Any> get(): T = requireService(T::class)

    // The same lookup under the names callers use
    @JvmStatic
    fun <T : Any> getService(type: KClass<T>): T = requireService(type)

    @JvmStatic
    fun <T : Any> getService(type: Class<T>): T = serviceOf(type)

    @JvmStatic
    fun <T : Any> get(type: KClass<T>): T = requireService(type)

    @JvmStatic
    fun <T : Any> service(type: KClass<T>): T = requireService(type)

    // Lookup by Java class, for callers without a KClass
    @JvmStatic
    fun <T : Any> serviceOf(type: Class<T>): T {
        // Class keys are converted with .kotlin, so Java and Kotlin lookups share the same
        // entries.
        return services[type.kotlin] as T?
            ?: throw IllegalStateException("No registered service with type: $type")
    }

    @JvmStatic
    fun <T : Any> requireService(type: KClass<T>): T {
        return findService(type)
            ?: throw IllegalStateException("No registered service with type: $type")
    }

    @JvmStatic
    fun <T : Any> findService(type: KClass<T>): T? {
        return services[type] as T?
    }
}
