/*
 * Replaces MMKV's native methods with in-memory maps so key-value code runs under Robolectric.
 * Each MMKV id gets a numeric handle the first time it is requested, and that handle keys its own
 * map; the default instance uses the id mmkv.default. The encode and decode shadows read and write
 * through put and get on the map for the handle passed in, while clearAll finds its map through
 * the real object's nativeHandle field. Handles and maps are static, so they persist across tests
 * until reset empties the maps.
 */
package app.bootstrap;

import android.content.Context;

import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVHandler;
import com.tencent.mmkv.MMKVLogLevel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

/**
 * MMKV's native store for the JVM: each MMKV id is a map in memory. Tests that touch the app's
 * key-value stores run with this shadow (the native library is built for Android only).
 */
@Implements(MMKV.class)
public class ShadowMMKV {
    /**
     * Entries are never removed, so an id keeps the same handle for the whole JVM run.
     */
    private static final Map<String, Long> handles = new HashMap<>();
    private static final Map<Long, Map<String, Object>> stores = new HashMap<>();

    @RealObject
    private MMKV real;

    /**
     * Only values go; every id keeps its handle and map, so MMKV objects already holding a handle
     * still find a store.
     */
    public static synchronized void reset() {
        for (Map<String, Object> store : stores.values()) {
            store.clear();
        }
    }

    private static synchronized long handle(String id) {
        Long handle = handles.get(id);
        if (handle == null) {
            // Handles follow first-request order: the first id gets 1, the second 2. Since nothing
            // is removed, size() + 1 never repeats a handle.
            handle = (long) (handles.size() + 1);
            handles.put(id, handle);
            stores.put(handle, new HashMap<>());
        }
        return handle;
    }

    private static synchronized Map<String, Object> store(long handle) {
        // A handle that handle() never issued gives null here, and the caller's map access then
        // throws NullPointerException.
        return stores.get(handle);
    }

    @Implementation
    protected static String initialize(Context context, String rootDir, MMKV.LibLoader loader, MMKVLogLevel logLevel, MMKVHandler handler) {
        // Only records rootDir in MMKV's static field and returns it; no native library is loaded.
        ReflectionHelpers.setStaticField(MMKV.class, "rootDir", rootDir);
        return rootDir;
    }

    @Implementation
    protected static long getDefaultMMKV(int mode, String cryptKey) {
        // mode and cryptKey are ignored here and in getMMKVWithID, so all modes and keys of one id
        // share a map.
        return handle("mmkv.default");
    }

    @Implementation
    protected static long getMMKVWithID(String id, int mode, String cryptKey, String rootPath, long expectedCapacity) {
        return handle(id);
    }

    @Implementation
    protected static boolean checkProcessMode(long handle) {
        return true;
    }

    private boolean put(long handle, String key, Object value) {
        store(handle).put(key, value);
        return true;
    }

    @SuppressWarnings("unchecked")
    private <T> T get(long handle, String key, T defaultValue) {
        Object value = store(handle).get(key);
        // The cast is unchecked, so reading a key with the wrong type fails at the caller's
        // unboxing: encodeInt then decodeBool throws ClassCastException.
        return value == null ? defaultValue : (T) value;
    }

    @Implementation
    protected boolean encodeBool(long handle, String key, boolean value) { return put(handle, key, value); }

    @Implementation
    protected boolean decodeBool(long handle, String key, boolean defaultValue) { return get(handle, key, defaultValue); }

    @Implementation
    protected boolean encodeInt(long handle, String key, int value) { return put(handle, key, value); }

    @Implementation
    protected int decodeInt(long handle, String key, int defaultValue) { return get(handle, key, defaultValue); }

    @Implementation
    protected boolean encodeLong(long handle, String key, long value) { return put(handle, key, value); }

    @Implementation
    protected long decodeLong(long handle, String key, long defaultValue) { return get(handle, key, defaultValue); }

    @Implementation
    protected boolean encodeFloat(long handle, String key, float value) { return put(handle, key, value); }

    @Implementation
    protected float decodeFloat(long handle, String key, float defaultValue) { return get(handle, key, defaultValue); }

    @Implementation
    protected boolean encodeDouble(long handle, String key, double value) { return put(handle, key, value); }

    @Implementation
    protected double decodeDouble(long handle, String key, double defaultValue) { return get(handle, key, defaultValue); }

    @Implementation
    protected boolean encodeString(long handle, String key, String value) {
        // A null string removes the key, so a later decodeString returns its default instead of
        // null.
        if (value == null) {
            store(handle).remove(key);
            return true;
        }
        return put(handle, key, value);
    }

    @Implementation
    protected String decodeString(long handle, String key, String defaultValue) { return get(handle, key, defaultValue); }

    @Implementation
    protected boolean containsKey(long handle, String key) { return store(handle).containsKey(key); }

    @Implementation
    protected void removeValueForKey(long handle, String key) { store(handle).remove(key); }

    @Implementation
    protected void clearAll() {
        // clearAll receives no handle, so it reads the instance's nativeHandle field to pick the
        // map.
        long handle = ReflectionHelpers.getField(real, "nativeHandle");
        store(handle).clear();
    }
}
