/*
 * Collects event fields in a HashMap and serializes them into a JSON object through IdGenerator;
 * hash() is computed from that JSON text.
 */
package analytics.event;

import java.util.HashMap;
import java.util.Map;

import util.IdGenerator;
import util.Logger;

public class MapEvent implements Event2 {
  private final String tag = MapEvent.class.getSimpleName();
  private final HashMap<String, Object> data = new HashMap<>();

  @Override
  public Map getData() {
    // Returns the live map rather than a copy, so changes made by callers alter this event.
    return this.data;
  }

  @Override
  public void add2(String key, String value) {
    // Null or empty strings are dropped with a warning, so any value already held for the key
    // stays unchanged.
    if (value == null || value.isEmpty()) {
      Logger.w(tag, "The keys value is empty, returning without adding key: " + key);
      return;
    }

    data.put(key, value);
  }

  @Override
  public long hash() {
    return IdGenerator.hash(toString());
  }

  public void put(String key, Object payload) {
    // Only null is rejected here; empty strings and any other objects are stored.
    if (payload == null) {
      Logger.w(tag, "The keys value is empty, returning without adding key: " + key);
      return;
    }

    data.put(key, payload);
  }

  public void putAll(final Map<String, Object> payload) {
    if (payload == null) {
      Logger.w(tag, "Map passed in is null, returning without adding map.");
      return;
    }

    data.putAll(payload);
  }

  @Override
  public String toString() {
    return IdGenerator.toJsonObject(data).toString();
  }
}
