/*
 * Static access to the "ucdao" key-value store, fetched again from ConfigService on each call.
 * Each key passed in is first decoded with XorCodec, then given a string, count or time prefix, so
 * one name can hold a separate value of each kind. Missing counts and times read as 0, and missing
 * strings as null.
 */
package talvarix.internal;

public final class UcConfigStore {

  public static String getString(String key) {
    KeyValueStore2 store = getDao();
    // the store is cleared once it holds more than 30 keys
    if ((store.getAll() != null) && (store.getAll().keySet().size() > 30)) {
      store.clearAll();
    }
    // The size check runs before this lookup, so when it clears the store the read returns the
    // null default.
    key = XorCodec.decode(key);
    return store.getStringOrDefault(UcKeys.STRING_PREFIX + key, null);
  }

  public static KeyValueStore2 getDao() {
    return ((ConfigService) ServiceLocator.get(ConfigService.class)).getStore("ucdao");
  }

  public static long getCountLong(String key) {
    key = XorCodec.decode(key);
    return getDao().getLongOrDefault(UcKeys.COUNT_PREFIX + key, 0L);
  }

  /**
   * Overwrites any earlier count stored under the same decoded key; reading an absent key back
   * gives 0.
   */
  public static void putCountLong(String key, long count) {
    key = XorCodec.decode(key);
    KeyValueStore2 store = getDao();
    store.putLong(UcKeys.COUNT_PREFIX + key, count);
  }

  public static void putString(String str, String value) {
    str = XorCodec.decode(str);
    KeyValueStore2 store = getDao();
    store.containsKeyValue(UcKeys.STRING_PREFIX + str, value);
  }

  public static long getTimeLong(String str) {
    str = XorCodec.decode(str);
    return getDao().getLongOrDefault(UcKeys.TIME_PREFIX + str, 0L);
  }

  public static void putTimeLong(String key, long value) {
    key = XorCodec.decode(key);
    KeyValueStore2 store = getDao();
    store.putLong(UcKeys.TIME_PREFIX + key, value);
  }

  private UcConfigStore() {
  }

  static final class InstanceHolder {
    static final UcConfigStore INSTANCE = new UcConfigStore();
  }
}
