package com.weltatix.jike.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.PopupWindowCompat;

/**
 * Written for this project from its callers (the older topic row): a guiding tip shown once per
 * key, as a small popup at the view it points at.
 */
public final class TipHelper {

    private TipHelper() {
    }

    /** Shows the tip beside the anchor on the given side (a Gravity), unless its key was shown before. */
    public static void showTip(View anchor, String key, String text, int gravity) {
        SharedPreferences shown = anchor.getContext().getSharedPreferences("tips", Context.MODE_PRIVATE);
        if (shown.getBoolean(key, false)) {
            return;
        }
        shown.edit().putBoolean(key, true).apply();
        TextView tip = new TextView(anchor.getContext());
        tip.setText(text);
        PopupWindow popup = new PopupWindow(tip, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(true);
        // Once the row is laid out, the anchor has a window to show the tip in.
        anchor.post(() -> PopupWindowCompat.showAsDropDown(popup, anchor, 0, 0, gravity));
    }
}
