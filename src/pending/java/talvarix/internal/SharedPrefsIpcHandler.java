/*
 * Serves key-value store requests that arrive over IPC: for one command number it opens the store
 * named by sp_name through ProfileLoader and either reads (act_type 2) or writes (act_type 1) the
 * entry sp_key, with sp_type choosing the value kind or operation. Read results go into the
 * response Bundle under sp_key. Any other command yields 5, and every other outcome, exceptions
 * included, yields 0.
 */
package talvarix.internal;

import android.os.Bundle;

import java.util.Map;
import java.util.Set;

public final class SharedPrefsIpcHandler implements IpcHandler {
  @Override
  public final int handle(int command, Bundle request, Bundle response) {
    if (command != 268435457) {
      return 5;
    } else {
      try {
        int action = request.getInt("act_type");
        String prefsName = request.getString("sp_name");
        String key = request.getString("sp_key");
        int valueType = request.getInt("sp_type");
        request.get("sp_data");
        KeyValueStore2 store = ProfileLoader.load(SdkEnv.getAppContext(), prefsName);
        // A missing response is replaced by a local Bundle, so in that case read results do not
        // reach the caller.
        if (response == null) {
          response = new Bundle();
        }

        if (action == 2) {
          boolean flag;
          // Types 1 to 4 copy a string, int, long or float only when store.isEnabled(key) is true;
          // otherwise nothing is added.
          switch (valueType) {
            case 1:
              if (store.isEnabled(key)) {
                response.putString(key, store.getString(key));
              }
              break;
            case 2:
              if (store.isEnabled(key)) {
                response.putInt(key, store.getIntValue(key));
              }
              break;
            case 3:
              if (store.isEnabled(key)) {
                response.putLong(key, store.getLong(key));
              }
              break;
            case 4:
              if (store.isEnabled(key)) {
                response.putFloat(key, store.getFloat(key));
              }
              break;
            // Type 5 reports hasKey and type 6 reports isEnabled, both under the same isEnabled
            // guard.
            case 5:
              if (store.isEnabled(key)) {
                flag = store.hasKey(key);
                response.putBoolean(key, flag);
              }
              break;
            case 6:
              if (store.isEnabled(key)) {
                flag = store.isEnabled(key);
                response.putBoolean(key, flag);
              }
              break;
            // Types 7 to 10 act on the whole store; 8 and 10 put their boolean result under
            // sp_key, while 7 and 9 add nothing.
            case 7:
              store.clearAll();
              break;
            case 8:
              flag = store.removeKey(key);
              response.putBoolean(key, flag);
              break;
            case 9:
              store.commit();
              break;
            case 10:
              flag = store.isEmpty();
              response.putBoolean(key, flag);
              break;
            case 11:
              // Entries go into a nested Bundle stored under sp_key, keeping only Integer, String,
              // Long, Float and Boolean values and dropping nulls and other types; a null or empty
              // map still yields an empty Bundle.
              Map all = store.getAll();
              Bundle values = new Bundle();
              if (all != null && all.size() > 0) {
                for (Map.Entry entry : (Set<Map.Entry>) all.entrySet()) {
                  String entryKey = (String) entry.getKey();
                  Object entryValue = entry.getValue();
                  if (entryValue != null) {
                    if (entryValue instanceof Integer) {
                      values.putInt(entryKey, (Integer) entryValue);
                    } else if (entryValue instanceof String) {
                      values.putString(entryKey, (String) entryValue);
                    } else if (entryValue instanceof Long) {
                      values.putLong(entryKey, (Long) entryValue);
                    } else if (entryValue instanceof Float) {
                      values.putFloat(entryKey, (Float) entryValue);
                    } else if (entryValue instanceof Boolean) {
                      values.putBoolean(entryKey, (Boolean) entryValue);
                    }
                  }
                }
              }

              response.putBundle(key, values);
              break;
            default:
              return 0;
          }

          return 0;
        }

        // Actions other than 1 and 2 do nothing.
        if (action != 1) {
          return 0;
        }

        // Write types mirror read types 1 to 5 and take the new value from sp_data, with type 1
        // handing the string to containsKeyValue; unknown types do nothing.
        switch (valueType) {
          case 1:
            store.containsKeyValue(key, request.getString("sp_data"));
            break;
          case 2:
            store.putInt(key, request.getInt("sp_data"));
            break;
          case 3:
            store.putLong(key, request.getLong("sp_data"));
            break;
          case 4:
            store.putFloat(key, request.getFloat("sp_data"));
            break;
          case 5:
            store.putBoolean(key, request.getBoolean("sp_data"));
        }
      } catch (Throwable e) {
        // Any throwable is logged and the method still returns 0.
        Logger2.logException();
      }

      return 0;
    }
  }
}
