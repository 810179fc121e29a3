/*
 * Declares a typed key-value store service with put, typed and list reads, removal, membership
 * checks and clearing. The nested adapter forwards each call to defaults that store nothing, so
 * every read reports absence.
 */
package app.bridge.api

interface KeyValueStore : Service2 {
    fun <T> put(key: String, value: T?)

    operator fun <T> get(key: String, clazz: Class<T>): T?

    fun <T> getList(key: String, clazz: Class<T>): MutableList<T?>?

    fun remove(key: String)

    fun <T> getOrDefault(key: String, defaultValue: T?): T?

    /**
     * The stored value, or [defaultValue] when the key holds none.
     */
    operator fun <T : Any> get(key: String, defaultValue: T): T = getOrDefault(key, defaultValue) ?: defaultValue

    operator fun contains(key: String): Boolean

    fun clear()

    /**
     * Stateless fallbacks: put, remove and clear discard their input, get returns null, contains
     * returns false, and getOrDefault returns its default unchanged.
     */
    object KeyValueStoreDefaults {
        fun <T> put(thiz: KeyValueStore, key: String, value: T?) {}

        fun <T> get(thiz: KeyValueStore, key: String, clazz: Class<T>): T? {
            return null
        }

        // Returns a fresh empty list rather than null, so the adapter's result can be iterated
        // without a null check, even though the interface type stays nullable.
        fun <T> getList(thiz: KeyValueStore, key: String, clazz: Class<T>): MutableList<T?>? {
            return java.util.ArrayList()
        }

        fun remove(thiz: KeyValueStore, key: String) {}

        fun <T> getOrDefault(thiz: KeyValueStore, key: String, defaultValue: T?): T? {
            return defaultValue
        }

        fun contains(thiz: KeyValueStore, key: String): Boolean {
            return false
        }

        fun clear(thiz: KeyValueStore) {}
    }

    /**
     * Nothing is kept, so put("k", 1) followed by get("k", Int::class.java) yields null, and
     * get("k", 5) yields 5.
     */
    class KeyValueStoreAdapter : KeyValueStore {
        override fun <T> put(key: String, value: T?) {
            KeyValueStoreDefaults.put(this, key, value)
        }

        override fun <T> get(key: String, clazz: Class<T>): T? {
            return KeyValueStoreDefaults.get(this, key, clazz)
        }

        override fun <T> getList(key: String, clazz: Class<T>): MutableList<T?>? {
            return KeyValueStoreDefaults.getList(this, key, clazz)
        }

        override fun remove(key: String) {
            KeyValueStoreDefaults.remove(this, key)
        }

        override fun <T> getOrDefault(key: String, defaultValue: T?): T? {
            return KeyValueStoreDefaults.getOrDefault(this, key, defaultValue)
        }

        override fun contains(key: String): Boolean {
            return KeyValueStoreDefaults.contains(this, key)
        }

        override fun clear() {
            KeyValueStoreDefaults.clear(this)
        }
    }
}
