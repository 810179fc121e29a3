/*
 * Helpers that send a statistic event through the registered SharkDispatcher and check the size of
 * a report batch.
 */
package talvarix.internal;

import java.util.ArrayList;

public final class ReportUtil {
  /**
   * Passes a fixed 3 alongside the event's id and result code. Any Throwable, including one from a
   * missing dispatcher or a null reportEvent, is caught and not rethrown after a call to
   * Logger2.log().
   */
  public static void reportEvent(long event, long timestamp, ReportEvent reportEvent, int extra) {
    try {
      ((SharkDispatcher) ServiceLocator.get(SharkDispatcher.class)).reportStat(event, timestamp, reportEvent.eventId, reportEvent.resultCode, 3, extra);
      return;
    } catch (Throwable e) {
      Logger2.log();
    }
  }

  /**
   * Returns false for a null batch or null entries, and otherwise whether entries.size() >=
   * minSize; an empty list with minSize 0 gives true.
   */
  public static boolean listHasAtLeast(ReportBatch batch, int minSize) {
    boolean result = true;
    if (batch == null) {
      return false;
    }
    if (batch.entries != null) {
      boolean enough;
      if (batch.entries.size() >= minSize) {
        enough = true;
      } else {
        enough = false;
      }

      if (enough) {
        return result;
      }
    }

    result = false;
    return result;
  }
}
