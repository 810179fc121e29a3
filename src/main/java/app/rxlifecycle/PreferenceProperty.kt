package app.rxlifecycle

import app.services.ServiceLocator
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * A property kept in the app's key-value store under [key]; reads give [defaultValue] until a value
 * has been written.
 */
open class PreferenceProperty<T>(private val key: String, private val defaultValue: T) : ReadWriteProperty<Any?, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T =
        ServiceLocator.store.getOrDefault(key, defaultValue) as T

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        ServiceLocator.store.put(key, value)
    }
}

/**
 * A list of [clazz] items kept in the key-value store; empty until written.
 */
class PreferenceListProperty<T : Any>(private val key: String, private val clazz: KClass<T>) : ReadWriteProperty<Any?, List<T>> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): List<T> =
        ServiceLocator.store.getList(key, clazz.java)?.filterNotNull() ?: emptyList()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: List<T>) {
        ServiceLocator.store.put(key, value)
    }
}
