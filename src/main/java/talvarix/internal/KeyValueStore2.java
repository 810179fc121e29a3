/*
 * Contract for a typed key-value settings store: getters with or without a caller default, puts
 * and removal that report success as a boolean, a whole-store read, clear and emptiness checks,
 * and an explicit commit. TalvaRixManager2.applyConfigBundle writes its settings through putLong,
 * putInt and putBoolean.
 */
package talvarix.internal;

import java.util.Map;

public interface KeyValueStore2
{
    void clearAll();
    boolean containsKeyValue(String key, String value);
    void commit();
    Map<String, ?> getAll();
    boolean getBoolean(String key, boolean defaultValue);
    float getFloat(String key);
    float getFloatOrDefault(String key, float defaultValue);
    int getInt(String key, int defaultValue);
    int getIntValue(String key);
    long getLong(String key);
    long getLongOrDefault(String key, long defaultValue);
    String getString(String key);
    String getStringOrDefault(String key, String defaultValue);
    boolean hasKey(String key);
    boolean isEmpty();
    boolean isEnabled(String key); 
    boolean putBoolean(String key, boolean value);
    boolean putFloat(String key, float value);
    boolean putInt(String key, int value);
    boolean putLong(String key, long value);
    boolean removeKey(String key);
}
