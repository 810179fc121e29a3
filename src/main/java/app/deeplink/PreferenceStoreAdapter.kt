/*
 * Implements KeyValueStore by forwarding every call unchanged to the default MmkvStore instance,
 * fetched once when the adapter is built. Keys, types and null handling follow that store; the
 * adapter adds no caching or conversion.
 */
package app.deeplink

import app.bridge.api.KeyValueStore
import com.weltatix.jike.util.MmkvStore

class PreferenceStoreAdapter : KeyValueStore {
  private val store = MmkvStore.getDefault()

  override fun <T> put(key: String, o: T?) {
    return store.put(key, o)
  }

  override fun <T> get(key: String, clazz: Class<T>): T? {
    return store.get(key, clazz)
  }

  override fun <T> getList(key: String, clazz: Class<T>): MutableList<T?>? {
    return store.getList(key, clazz)
  }

  override fun remove(key: String) {
    return store.remove(key)
  }

  override fun <T> getOrDefault(key: String, o: T?): T? {
    return store.getOrDefault(key, o)
  }

  override fun contains(key: String): Boolean {
    return store.contains(key)
  }

  override fun clear() {
    return store.clear()
  }
}
