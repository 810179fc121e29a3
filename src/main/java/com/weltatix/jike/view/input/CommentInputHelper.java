package com.weltatix.jike.view.input;

import android.app.Activity;
import android.view.View;

import com.weltatix.jike.component.input.InputLayout;

import app.util.KeyboardUtils;
import rx.functions.Action1;

/**
 * Written for this project from its caller (ui/activity/CommentActivity): watches the screen's
 * layout for the keyboard of its input opening or closing, and tells the toggle listener
 * (true: shown); shownAtStart is whether it is open as the screen starts.
 */
public class CommentInputHelper {
    private Action1<Boolean> onToggleListener;
    private boolean showing;

    public CommentInputHelper(Activity activity, InputLayout inputLayout, boolean shownAtStart) {
        showing = shownAtStart;
        View root = activity.findViewById(android.R.id.content);
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            boolean shown = KeyboardUtils.isKeyboardShowing(root);
            if (shown != showing) {
                showing = shown;
                if (onToggleListener != null) {
                    onToggleListener.call(shown);
                }
            }
        });
    }

    public void setOnToggleListener(Action1<Boolean> listener) {
        onToggleListener = listener;
    }

    /** Whether the keyboard of the input is shown. */
    public boolean isShowing() {
        return showing;
    }
}
