/*
 * Finds the Activity behind a Context and reads window and theme facts from it. unwrapContext
 * walks ContextWrapper base contexts until it reaches an Activity or a non-wrapper. The activity,
 * content-view, destroyed-state and visible-height helpers all build on it, and the casting
 * helpers throw ClassCastException when the chain holds no Activity of the needed type.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

public class ContextUtils {
    public static Activity getActivity(Context c) {
        return (Activity) unwrapContext(c);
    }

    public static Context unwrapContext(Context c) {
        // Must come before the wrapper test, since an Activity is itself a ContextWrapper and
        // would otherwise be unwrapped past.
        if (c instanceof Activity) {
            return c;
        }
        if (c instanceof ContextWrapper) {
            return unwrapContext(((ContextWrapper) c).getBaseContext());
        }
        // Contexts that are not wrappers, and null, come back unchanged.
        return c;
    }

    public static ViewGroup getContentView(Context context) {
        Activity activity = getActivity(context);
        // android.R.id.content is the frame that holds the activity's own layout.
        return (ViewGroup) activity.getWindow().findViewById(android.R.id.content);
    }

    public static AppCompatActivity getAppCompatActivity(Context context) {
        return (AppCompatActivity) unwrapContext(context);
    }

    /**
     * Two different wrappers over the same Activity count as the same; null on either side gives
     * false.
     */
    public static boolean isSameContext(Context c1, Context c2) {
        if (c1 == null || c2 == null) {
            return false;
        }

        if (c1 == c2) {
            return true;
        }

        return unwrapContext(c1) == unwrapContext(c2);
    }

    public static void finishActivity(Context context) {
        getActivity(context).finish();
    }

    public static boolean isActivityDestroyed(Activity context) {
        // Finishing counts as destroyed, so an activity that is closing is treated like a dead
        // one.
        return context.isFinishing() || context.isDestroyed();
    }

    public static boolean isContextDestroyed(Context context) {
        Activity activity = getActivity(context);
        return isActivityDestroyed(activity);
    }

    public static boolean isDarkMode(Context context) {
        // Only the night bits of uiMode are compared, so an undefined night mode counts as not
        // dark.
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static String getThemeName(Context context) {
        if (ContextUtils.isDarkMode(context)) {
            return "dark";
        } else {
            return "default";
        }
    }

    public static int getVisibleHeight(Context context) {
        Rect rect = new Rect();
        getContentView(context).getWindowVisibleDisplayFrame(rect);
        // Height, in pixels, of the window area left uncovered by system bars and the soft
        // keyboard.
        return rect.bottom - rect.top;
    }

    // The same lookups under the names other callers use.
    public static Activity activity(Context context) {
        return getActivity(context);
    }

    public static Activity findActivity(Context context) {
        return getActivity(context);
    }

    public static Activity toActivity(Context context) {
        return getActivity(context);
    }

    public static AppCompatActivity compatActivity(Context context) {
        return getAppCompatActivity(context);
    }

    public static AppCompatActivity unwrapAppCompatActivity(Context context) {
        return getAppCompatActivity(context);
    }
}
