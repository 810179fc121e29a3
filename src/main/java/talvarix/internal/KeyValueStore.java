package talvarix.internal;

public interface KeyValueStore {
    /**
     * Gets string value
     * @param key key
     * @param defaultValue default value
     * @return value
     */
    String getString(String key, String defaultValue);

    /**
     * No default is passed, so the value for a missing key is up to the implementation.
     */
    int getInt(String key);

    /**
     * Sets string value
     * @param key key
     * @param value value
     * @return success or not
     */
    boolean putString(String key, String value);

    /**
     * Returns success, like putString.
     */
    boolean putInt(String key, int value);
}
