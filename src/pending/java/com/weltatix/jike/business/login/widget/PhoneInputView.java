/*
 * Phone-only form: a clear button empties the number and is shown only while the field holds any
 * text, and the action notifies actionClickListener once LoginViewHelper.checkPhone calls back.
 */
package com.weltatix.jike.business.login.widget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;

import com.weltatix.jike.R;
import com.weltatix.jike.core.listener.SimpleTextWatcher;

import kotlin.s;

public class PhoneInputView extends PhoneLoginView {

    /**
     * Assigned in setupView while the base constructor runs, so it must keep having no
     * initializer.
     */
    View clearView;

    public PhoneInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public PhoneInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    protected void setupView(AttributeSet attrs) {
        assert upEditText != null;
        clearView = findViewById(R.id.iv_clear);
        clearView.setOnClickListener(view -> onClearClick(view));
        upEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The text is not trimmed here: a lone space still shows the clear button.
                clearView.setVisibility(s.toString().isEmpty() ? GONE : VISIBLE);
            }
        });
    }

    private void onClearClick(View view) {
        upEditText.setText("");
    }

    protected void onAction() {
        // Only a success callback is passed, so the listener is reached only through it.
        LoginViewHelper.checkPhone(countryCodeView, upEditText,
                () -> onActionClicked(), null);
    }

    private Object onActionClicked() {
        if (actionClickListener != null) {
            actionClickListener.onClick();
        }
        return s.a;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_phone_input;
    }

}
