/*
 * Builds an event whose data holds a schema under "sa" and, when one is given, a timestamp under
 * "dt", then serializes that map to JSON through IdGenerator for toString and hash. The
 * constructor calls setSchema first, so construction fails on a null or empty schema. The setters
 * return this so calls can be chained.
 */
package analytics.event;

import java.util.HashMap;
import java.util.Map;

import util.IdGenerator;
import util.Logger;
import util.Preconditions;

public class SchemaEvent implements Event2 {
  private final String tag = SchemaEvent.class.getSimpleName();
  private final HashMap<String, Object> data = new HashMap<>();

  public SchemaEvent(String schema, Object timestamp) {
    setSchema(schema);
    setTimestamp(timestamp);
  }

  @Override
  public Map<String, Object> getData() {
    return this.data;
  }

  @Deprecated
  @Override
  public void add2(String key, String value) {
    // String entries are not accepted here; the map is filled through the setters.
    Logger.w(tag, "Payload: add(String, String) method called - Doing nothing.");
  }

  @Override
  public long hash() {
    return IdGenerator.hash(toString());
  }

  public SchemaEvent setTimestamp(Object timestamp) {
    // A null timestamp leaves any earlier "dt" value in place.
    if (timestamp == null) {
      return this;
    }

    data.put("dt", timestamp);

    return this;
  }



  public SchemaEvent setSchema(String schema) {
    Preconditions.checkNotNull(schema, "schema cannot be null");
    Preconditions.checkArgument(!schema.isEmpty(), "schema cannot be empty.");

    data.put("sa", schema);

    return this;
  }

  @Override
  public String toString() {
    return IdGenerator.toJsonObject(data).toString();
  }
}
