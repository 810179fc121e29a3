package com.weltatix.jike.util;

import android.view.MotionEvent;
import android.view.View;

/**
 * Written for this project from its caller (view/holder/message MessageViewHolder): a tapped view
 * dims while it is pressed.
 */
public final class ClickEffects {

    private ClickEffects() {
    }

    public static void apply(View view) {
        view.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                v.setAlpha(0.5f);
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                v.setAlpha(1f);
            }
            return false;
        });
    }
}
