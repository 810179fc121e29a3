/*
 * Caps an EditText at maxLength characters and keeps a TextView showing how many are left. The
 * count is set once when bind is called, then again after every edit.
 */
package com.weltatix.jike.lib.text;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Keeps an input within a number of characters and shows how many are left.
 */
public final class TextLimiter {

    private TextLimiter() {
    }

    public static void bind(EditText input, int maxLength, TextView remainView) {
        // setFilters replaces every filter the input already had, so bind drops any earlier ones.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        remainView.setText(String.valueOf(maxLength - input.length()));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count is the limit less the current length: with a limit of 140 and 12
                // characters typed, it shows 128.
                remainView.setText(String.valueOf(maxLength - s.length()));
            }
        });
    }
}
