/*
 * Shows, hides and detects the soft keyboard through InputMethodManager. Detection is an estimate
 * built on the visible window height from ContextUtils.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.scheduling.ActivityPoster;

public class KeyboardUtils {
    public static void hideKeyboard(Context context) {
        hideSoftInput(ContextUtils.getContentView(context));
    }

    /**
     * Hiding uses the view's window token, so the view must be attached to a window.
     */
    public static void hideSoftInput(View view) {
        ((InputMethodManager) AppContext.getApp().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isKeyboardOpen(Activity activity) {
        return isKeyboardShowing(activity.getWindow().getDecorView().findViewById(android.R.id.content));
    }

    /**
     * 根据可见区域高度估算输入法是否弹出
     */
    public static boolean isKeyboardShowing(View root) {
        final int visibleHeight = ContextUtils.getVisibleHeight(root.getContext());
        // E.g. root 2000 and visible 1200 give 800, above 300, so the keyboard counts as showing;
        // visible 1900 gives 100, below 475.
        final int keyboardHeight = root.getRootView().getHeight() - visibleHeight;
        return keyboardHeight > (visibleHeight / 4);
    }

    public static void showKeyboardFor(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) AppContext.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view instanceof EditText) {
            imm.showSoftInput(view, 0);
        } else if (!isKeyboardOpen(ContextUtils.getActivity(view.getContext()))) {
            // toggleSoftInput would close a keyboard that is already open, hence the check first.
            imm.toggleSoftInput(0, 0);
        }
    }

    public static void showKeyboardDelayed(View view) {
        // Runs showKeyboardFor 300 ms later through ActivityPoster, keyed on the view's context.
        ActivityPoster.postDelayed(view.getContext(), () -> showKeyboardFor(view), 300);
    }
}
