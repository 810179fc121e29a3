/*
 * Declares an event made of a data map, string entries and a hash.
 */
package analytics.event;

import java.util.Map;

public interface Event2 {
  Map getData();

  void add2(String key, String value);

  long hash();
}
