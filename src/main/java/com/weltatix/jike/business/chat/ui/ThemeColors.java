package com.weltatix.jike.business.chat.ui;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.weltatix.jike.R;

/**
 * Written from its caller (no version holds it; ChatListActivity.getColors): the colors a chat list gives its
 * refresh indicator.
 */
public final class ThemeColors {

    private ThemeColors() {
    }

    public static int[] of(Context context) {
        return new int[]{ContextCompat.getColor(context, R.color.jike_blue), ContextCompat.getColor(context, R.color.jike_yellow)};
    }
}
