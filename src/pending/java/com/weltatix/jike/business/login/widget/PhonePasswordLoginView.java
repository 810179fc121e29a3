/*
 * Phone and password form: its action checks the password with PasswordValidator when the password
 * row is on screen, shows an error if the check fails and otherwise notifies actionClickListener.
 */
package com.weltatix.jike.business.login.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.weltatix.jike.R;
import com.weltatix.jike.util.PasswordValidator;

import kotlin.s;

public class PhonePasswordLoginView extends PhoneLoginView {
    public PhonePasswordLoginView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhonePasswordLoginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getPassword() {
        assert this.downEditText != null;
        // Trimmed, so the validator and callers see the password without surrounding spaces.
        return this.downEditText.getText().toString().trim();
    }

    @Override
    protected void onAction() {
        assert upEditText != null;
        assert downEditText != null;
        kotlin.d.a.a_2 checkAction = () -> checkPasswordAndSubmit();
        // Both branches run the same check
        if (upEditText.isShown()) {
            checkAction.invoke();
        } else {
            checkAction.invoke();
        }
    }

    private Object checkPasswordAndSubmit() {
        // isShown is false if the row or any ancestor is hidden; a hidden password row skips
        // validation and goes straight to the listener.
        if (downEditText.isShown() && !PasswordValidator.isValid(getPassword())) {
            LoginViewHelper.showError(downEditText, R.string.err_msg_password_not_valid);
            // Returns early so the listener is never notified for a password that fails
            // validation.
            return s.a;
        }
        if (actionClickListener != null) {
            actionClickListener.onClick();
        }
        return s.a;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_phone_password_login;
    }
}
