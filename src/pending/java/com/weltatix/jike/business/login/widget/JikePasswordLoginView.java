/*
 * Builds the username-and-password login form. All three constructors reach the LoginInputView
 * constructor, with the shorter ones passing null attributes and style 0, and setupView wires the
 * login button. A tap trims both fields, validates them, then calls loginWithUsername. A String
 * result finishes the hosting activity with RESULT_OK, and a Throwable makes the button tappable
 * again.
 */
package com.weltatix.jike.business.login.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.weltatix.jike.R;
import com.weltatix.jike.core.util.ActivityUtils;
import com.weltatix.jike.model.api.LocationApi;
import com.weltatix.jike.util.RegexUtil;

import io.reactivex.functions.Consumer;

public class JikePasswordLoginView extends LoginInputView {
    public JikePasswordLoginView(Context context) {
        this(context, null);
    }

    public JikePasswordLoginView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JikePasswordLoginView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_jike_password_login;
    }

    @Override
    protected void setupView(AttributeSet attrs) {
        assert usernameInput != null;
        assert passwordInput != null;

        com.b.a.b.b_2.c(loginButton).e(o -> {
            final String username = usernameInput.getText().toString().trim();
            final String password = passwordInput.getText().toString().trim();
            // The username is checked first, so when both fields are invalid only the username
            // error shows and no request is sent.
            if (!RegexUtil.isValidUsername(username)) {
                InputErrorHelper.showError(usernameInput, R.string.err_msg_username_not_valid);
                return;
            }
            if (!RegexUtil.isValidPassword(password)) {
                InputErrorHelper.showError(passwordInput, R.string.err_msg_password_not_valid);
                return;
            }

            // Block repeated taps until the request fails
            loginButton.setClickable(false);
            LocationApi.loginWithUsername(username, password)
                    .b((Consumer<String>) s -> {
                        // The view's context must lead to an Activity, because the found object is
                        // cast and then used to set the result.
                        final Activity activity = (Activity) ActivityUtils.findActivity(getContext());
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    })
                    .a((Consumer<Throwable>) throwable ->
                            loginButton.setClickable(true))
                    .g();
        });
    }
}
