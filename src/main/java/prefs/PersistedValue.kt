package prefs

import app.services.ServiceLocator
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * An object of [clazz] kept in the app's key-value store under [key]; null until written, and
 * writing null removes it. The store is read once: later reads hand out the same object, so its
 * fields that are not stored (a sending post's state) keep what was set on it.
 */
class PersistedValue<T : Any>(private val key: String, private val clazz: KClass<T>) : ReadWriteProperty<Any?, T?> {

    private var loaded = false
    private var value: T? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        if (!loaded) {
            value = ServiceLocator.store.get(key, clazz.java)
            loaded = true
        }
        return value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        this.value = value
        loaded = true
        if (value == null) ServiceLocator.store.remove(key) else ServiceLocator.store.put(key, value)
    }
}
