package delegate

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property that starts at [initial] and calls [onChange] with the new value each time it is set
 * to a value different from the one it holds; setting the same value again does nothing.
 */
class ObservableDelegate<T>(initial: T, private val onChange: (T) -> Unit) : ReadWriteProperty<Any?, T> {

    private var value: T = initial

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        if (this.value == value) return
        this.value = value
        onChange(value)
    }
}
