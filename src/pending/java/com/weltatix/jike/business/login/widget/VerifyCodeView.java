/*
 * Single verification-code form on the base widget: its action passes the lower row to
 * LoginViewHelper.checkCode and notifies actionClickListener from the success callback.
 */
package com.weltatix.jike.business.login.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.weltatix.jike.R;

import kotlin.s;

public class VerifyCodeView extends LoginInputView {

    public VerifyCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAction() {
        LoginViewHelper.checkCode(downEditText, () -> notifyActionClick());
    }

    private Object notifyActionClick() {
        if (actionClickListener != null) {
            actionClickListener.onClick();
        }
        return s.a;
    }

    public String getVerifyCode() {
        assert downEditText != null;
        // Trimmed; the assert requires the layout to contain a lower row.
        return downEditText.getText().toString().trim();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_verify_code;
    }
}
