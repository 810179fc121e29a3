/*
 * Classifies numeric error codes and decides whether they are reported. Each check uses a list
 * from configuration or preferences and falls back to built-in codes only when that list is empty.
 * Also masks 11-character phone numbers.
 */
package talvarix.internal;

import android.text.TextUtils;

public final class ErrorCodeUtils {
    public static int getErrorType(int errorCode) {
        try {
            ConfigService configCenter = ServiceLocator.get(ConfigService.class);
            KeyValueStore2 configOption = configCenter.getConfig();

            // A non-empty comma-separated list replaces the built-in type 1 codes: with 100,200,
            // code 200 returns 1 and the built-in codes are not checked. An entry that fails
            // parseInt, even one with a leading space, ends the whole method with 0 through the
            // outer catch.
            String errors = configOption.getStringOrDefault(ConfigKeys.TYPE_ONE_ERROR_CODES, null);

            if (!TextUtils.isEmpty(errors)) {
                String[] errorArray = errors.split(",");
                if (errorArray != null && errorArray.length > 0) {
                    for (String error : errorArray) {
                        if (Integer.parseInt(error) == errorCode) {
                            return 1;
                        }
                    }
                }
            } else {
                switch (errorCode) {
                    case 90063345:
                    case 90155946:
                    case 90350506:
                    case 90601336:
                    case 90626977:
                        return 1;
                    default:
                        break;
                }
            }

            // Type 2 is checked only after type 1 did not match, with the same list-or-built-in
            // rule.
            errors = configOption.getStringOrDefault(ConfigKeys.TYPE_TWO_ERROR_CODES, null);
            if (!TextUtils.isEmpty(errors)) {
                String[] errorArray = errors.split(",");
                if (errorArray != null && errorArray.length > 0) {
                    for (String error : errorArray) {
                        if (Integer.parseInt(error) == errorCode) {
                            return 2;
                        }
                    }
                }
            } else {
                if (errorCode == 90273612 || errorCode == 90332243
                        || errorCode == 90350781) {
                    return 2;
                }
            }

        } catch (Throwable th) {
        }
        return 0;
    }

    public static String maskPhoneNumber(final String value) {
        if (!TextUtils.isEmpty(value)) {
            if (value.length() == 11) {
                // Keeps the first three and last four characters, so 12345678901 becomes
                // 123****8901; other lengths, null and empty are returned as given.
                return value.substring(0, 3) + "****" + value.substring(7);
            }
            return value;
        } else {
            return value;
        }
    }

    public static boolean isReportableError(int errorCode) {
        // -1 is excluded before preferences are read.
        if (errorCode == -1)
            return false;
        PrefsHelper.ensureInit();
        KeyValueStore2 prefs = PrefsHelper.getPrefs();
        String errortypes = prefs.getStringOrDefault(PrefKeys.NO_REPORT_CODES, null);
        if (!TextUtils.isEmpty(errortypes)
                && "off".equals(errortypes)) {
            return false;
        }
        if (!TextUtils.isEmpty(errortypes)) {
            // Codes here are separated by # rather than commas: with -20006#-10001, code -10001 is
            // not reported. A non-numeric entry stops the scan there, and the code then counts as
            // reportable.
            String[] errorArray = errortypes.split("#");
            if (errorArray != null && errorArray.length > 0) {
                try {
                    for (String error : errorArray) {
                        if (Integer.parseInt(error) == errorCode) {
                            return false;
                        }
                    }
                } catch (Exception e) {
                }
            }
        } else {
            if (errorCode == -20006 || errorCode == -20005
                    || errorCode == -20013 || errorCode == -20008
                    || errorCode == -10001 || errorCode == -10002
                    || errorCode == -10010 || errorCode == -10004) {
                return false;
            }
        }
        return true;
    }
}
