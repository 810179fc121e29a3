package com.weltatix.jike.util

import app.services.ServiceLocator
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV

/**
 * Key-value file over MMKV. Booleans, numbers and strings are kept in MMKV's own types; any other
 * value is kept as its JSON text, written and read with the app's JSON service.
 */
class MmkvStore private constructor(private val kv: MMKV) {

    fun <T> put(key: String, value: T?) {
        when (value) {
            null -> kv.removeValueForKey(key)
            is Boolean -> kv.encode(key, value)
            is Int -> kv.encode(key, value)
            is Long -> kv.encode(key, value)
            is Float -> kv.encode(key, value)
            is Double -> kv.encode(key, value)
            is String -> kv.encode(key, value)
            else -> kv.encode(key, ServiceLocator.json.toJson(value))
        }
    }

    /**
     * Null when the key is absent.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, clazz: Class<T>): T? {
        if (!kv.containsKey(key)) {
            return null
        }
        val value: Any? = when ((clazz as Class<Any>).kotlin.javaObjectType) {
            java.lang.Boolean::class.java -> kv.decodeBool(key)
            java.lang.Integer::class.java -> kv.decodeInt(key)
            java.lang.Long::class.java -> kv.decodeLong(key)
            java.lang.Float::class.java -> kv.decodeFloat(key)
            java.lang.Double::class.java -> kv.decodeDouble(key)
            java.lang.String::class.java -> kv.decodeString(key)
            else -> kv.decodeString(key)?.let { ServiceLocator.json.fromJson(it, clazz) }
        }
        return value as T?
    }

    fun <T> getList(key: String, clazz: Class<T>): MutableList<T?>? {
        val json = kv.decodeString(key) ?: return null
        val type = TypeToken.getParameterized(MutableList::class.java, clazz).type
        return ServiceLocator.json.fromJson(json, type)
    }

    /**
     * The type to read is taken from the default, so a null default always comes back as null.
     */
    fun <T> getOrDefault(key: String, defaultValue: T?): T? {
        val clazz = (defaultValue ?: return null)::class.java
        return get(key, clazz) ?: defaultValue
    }

    fun remove(key: String) {
        kv.removeValueForKey(key)
    }

    operator fun contains(key: String): Boolean = kv.containsKey(key)

    fun clear() {
        kv.clearAll()
    }

    fun clearAll() {
        kv.clearAll()
    }

    companion object {
        private val stores = HashMap<String, MmkvStore>()

        /**
         * MMKV must be initialised first (MmkvInitializer).
         */
        @JvmStatic
        fun getDefault(): MmkvStore = synchronized(stores) {
            stores.getOrPut("") { MmkvStore(MMKV.defaultMMKV()) }
        }

        @JvmStatic
        fun forName(name: String): MmkvStore = synchronized(stores) {
            stores.getOrPut(name) { MmkvStore(MMKV.mmkvWithID(name)) }
        }
    }
}
