package prefs

import app.services.ServiceLocator
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * An object of [clazz] kept in the app's key-value store under [key]; null until written, and
 * writing null removes it.
 */
class PersistedValue<T : Any>(private val key: String, private val clazz: KClass<T>) : ReadWriteProperty<Any?, T?> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? = ServiceLocator.store.get(key, clazz.java)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        if (value == null) ServiceLocator.store.remove(key) else ServiceLocator.store.put(key, value)
    }
}
