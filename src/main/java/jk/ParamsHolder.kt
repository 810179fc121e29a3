package jk

/** Hands a screen its parameters by their class: the opener puts them, the screen takes them once. */
object ParamsHolder {
    private val params = HashMap<Class<*>, Any>()

    fun put(value: Any) {
        params[value.javaClass] = value
    }

    fun <T> get(clazz: Class<T>): T? = params.remove(clazz)?.let(clazz::cast)
}
