/*
 * Sends one statistics item per call to the registered ReportService, but only when the call's
 * summary string differs from the last one sent successfully or the configured interval has
 * passed. report builds that summary from a configurable field list and asks shouldReport whether
 * to send. On a successful send, the callback records the time and summary that shouldReport
 * compares against next time. Settings come from ConfigService; the last-report state lives in
 * PrefsHelper's store.
 */
package talvarix.internal;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class StatReporter {
  public StatReporter() {
  }

  public static void report(boolean success, int resultCode, String primaryInfo, String secondaryInfo, int reportType, boolean offsetType) {
    // All reports share the class lock, so building, checking and submitting one report never
    // interleave with another.
    synchronized(StatReporter.class) {
      try {
        // Nothing is sent when both info strings are null or empty.
        if (TextUtils.isEmpty(primaryInfo) && TextUtils.isEmpty(secondaryInfo)) {
          return;
        }

        // With REPORT_SUCCESS_ONLY on, failures are dropped; a missing ConfigService throws, and
        // the outer catch ends the call silently.
        if (!success && ServiceLocator.get(ConfigService.class).getStore().getBoolean(ConfigKeys.REPORT_SUCCESS_ONLY, false)) {
          return;
        }

        final StringBuilder content = new StringBuilder();

        try {
          // The configured format is a comma list of "1" flags selecting which fields are included.
          String format = ServiceLocator.get(ConfigService.class).getStore().getStringOrDefault(ConfigKeys.REPORT_FORMAT, (String)null);
          if (!TextUtils.isEmpty(format)) {
            // Format 1,1,0,1,0,0 with success true, resultCode 5 and reportType 2 gives
            // true,5,,2,, because deselected fields leave empty slots. A list shorter than six
            // throws ArrayIndexOutOfBoundsException, and the catch then appends the five default
            // fields after what was already written.
            String[] flags = format.split(",");
            if ("1".equals(flags[0])) {
              content.append(success);
            }

            content.append(",");
            if ("1".equals(flags[1])) {
              content.append(resultCode);
            }

            content.append(",");
            if ("1".equals(flags[2])) {
              content.append(primaryInfo);
            }

            content.append(",");
            if ("1".equals(flags[3])) {
              content.append(reportType);
            }

            content.append(",");
            if ("1".equals(flags[4])) {
              content.append(secondaryInfo);
            }

            content.append(",");
            if ("1".equals(flags[5])) {
              content.append(offsetType);
            }
          } else {
            // Without a format the summary has five fields and omits offsetType, for example
            // false,3,abc,2,xyz.
            content.append(success);
            content.append(",");
            content.append(resultCode);
            content.append(",");
            content.append(primaryInfo);
            content.append(",");
            content.append(reportType);
            content.append(",");
            content.append(secondaryInfo);
          }
        } catch (Exception e) {
          content.append(success);
          content.append(",");
          content.append(resultCode);
          content.append(",");
          content.append(primaryInfo);
          content.append(",");
          content.append(reportType);
          content.append(",");
          content.append(secondaryInfo);
        }

        if (shouldReport(content.toString())) {
          // Applied after the summary is built, so the summary keeps the original reportType,
          // while 2 is sent as 12.
          if (offsetType) {
            reportType += 10;
          }

          ReportRequest request = new ReportRequest(191, new ArrayList<ReportItem>());
          ReportItem item = new ReportItem(new HashMap());
          // Empty info strings are left out of the item rather than sent as empty values.
          if (!TextUtils.isEmpty(primaryInfo)) {
            item.values.put(7, primaryInfo);
          }

          item.values.put(8, String.valueOf(resultCode));
          item.values.put(9, success ? "1" : "0");
          item.values.put(10, String.valueOf(reportType));
          if (!TextUtils.isEmpty(secondaryInfo)) {
            item.values.put(12, secondaryInfo);
          }

          request.items.add(item);
          if (request.items.size() > 0) {
            ServiceLocator.get(ReportService.class).send(4060, request, (JceStruct)null, 0, new ResultListener() {
              @Override
              public final void onResult(int requestId, int errorCode, int serverCode, JceStruct response) {
                // Only errorCode 0 records the time and summary, so failed sends do not change
                // what shouldReport compares against.
                if (errorCode == 0) {
                  try {
                    PrefsHelper.ensureInit();
                    long now = System.currentTimeMillis();
                    PrefsHelper.getStore().putLong(StatKeys.LAST_REPORT_TIME, now);
                    PrefsHelper.ensureInit();
                    String reported = content.toString();
                    PrefsHelper.getStore().putString(StatKeys.LAST_REPORT_CONTENT, reported);
                  } catch (Exception e) {
                  }

                }
              }
            });
          }
        }
      } catch (Exception e) {
      }

    }
  }

  /**
   * True when reporting is enabled and either the interval since the last recorded send has passed
   * or the summary differs from the last one. With the default 24 hours the threshold is
   * 86,400,000 ms, so a first report, whose last time is 0, passes. Null content or any exception
   * gives false.
   */
  private static boolean shouldReport(String content) {
    if (content == null) {
      return false;
    } else {
      try {
        if (!ServiceLocator.get(ConfigService.class).getStore().getBoolean(ConfigKeys.REPORT_ENABLED, true)) {
          return false;
        } else {
          PrefsHelper.ensureInit();
          long lastTime = PrefsHelper.getStore().getLongOrDefault(StatKeys.LAST_REPORT_TIME, 0L);
          PrefsHelper.ensureInit();
          String lastContent = PrefsHelper.getStore().getStringOrDefault(StatKeys.LAST_REPORT_CONTENT, (String)null);
          long intervalHours = ServiceLocator.get(ConfigService.class).getStore().getLongOrDefault(ConfigKeys.REPORT_INTERVAL_HOURS, 24L);
          return System.currentTimeMillis() - lastTime >= intervalHours * 3600000L ? true : !content.equals(lastContent);
        }
      } catch (Exception e) {
        return false;
      }
    }
  }
}
