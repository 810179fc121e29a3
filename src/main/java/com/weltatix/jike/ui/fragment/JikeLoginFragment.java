/*
 * Shows one form that either registers an account or logs in, chosen by an integer argument that
 * sets the button text and field hints. Editing or focusing a field clears that field's error. The
 * button trims both inputs, validates the username before the password, and sends the matching
 * request through the user API. A successful reply closes the host activity, and a failed one
 * shakes the root view.
 */
package com.weltatix.jike.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import com.weltatix.jike.R;
import com.weltatix.jike.model.tracking.UserApi;
import com.weltatix.jike.ui.fragment.base.BaseFragment;
import app.util.ClipboardHelper;
import com.weltatix.jikelib.ui.ActionSubscriber;

public class JikeLoginFragment extends BaseFragment {
    @Bind(R.id.btn_register_login)
    Button mBtnRegisterLogin;
    @Bind(R.id.lay_username_holder)
    TextInputLayout mLayUsernameHolder;
    @Bind(R.id.et_username)
    EditText mEtUsername;
    @Bind(R.id.lay_password_holder)
    TextInputLayout mLayPasswordHolder;
    @Bind(R.id.et_password)
    EditText mEtPassword;

    // 0 registers a new account, 1 logs in
    private int purpose = 0;

    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_jike_login, null);
    }

    @Override
    public void setupView(View view, Bundle savedInstanceState) {
        // Expects the arguments to be set. A missing key reads as 0, so the form defaults to
        // registration, and any value other than 0 gets the login labels.
        purpose = getArguments().getInt("purpose_extra");
        mBtnRegisterLogin.setText(getString(purpose == 0 ? R.string.register : R.string.login));
        mLayUsernameHolder.setHint(getString(purpose == 0 ? R.string.register_username_hint : R.string.login_username_hint));
        mLayPasswordHolder.setHint(getString(purpose == 0 ? R.string.register_password_hint : R.string.login_password_hint));

        mEtUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // before is the length replaced and count the length inserted. Typing one
                // character (0 vs 1) or deleting one (1 vs 0) passes, while an equal-length swap
                // does not. The setText below reports the whole text replaced by itself (before ==
                // count), so the nested call stops here instead of recursing.
                if (count != before) {
                    mLayUsernameHolder.setErrorEnabled(false);
                    // Keeps the cursor where it was after the text is re-set.
                    int usernameSel = mEtUsername.getSelectionStart();
                    mEtUsername.setText(mEtUsername.getText());
                    mEtUsername.setSelection(usernameSel);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count != before) {
                    mLayPasswordHolder.setErrorEnabled(false);
                    // This is the same cursor save and restore as in the username watcher, because
                    // setText moves the cursor.
                    int passwordSel = mEtPassword.getSelectionStart();
                    mEtPassword.setText(mEtPassword.getText());
                    mEtPassword.setSelection(passwordSel);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtUsername.setOnFocusChangeListener(this::onUsernameFocusChange);
        mEtPassword.setOnFocusChangeListener(this::onPasswordFocusChange);
        mBtnRegisterLogin.setOnClickListener(this::onLoginClick);
    }


    /**
     * This runs only when the field gains focus. The re-set text passes through the password
     * watcher, whose equal before and count leave it alone.
     */
    final void onPasswordFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            mLayPasswordHolder.setErrorEnabled(false);
            mEtPassword.setText(mEtPassword.getText());
        }
    }

    private void onUsernameFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            mLayUsernameHolder.setErrorEnabled(false);
            mEtUsername.setText(mEtUsername.getText());
        }
    }

    private void onLoginClick(View v) {
        final String username = mEtUsername.getText().toString().trim();
        final String password = mEtPassword.getText().toString().trim();
        // The username is checked first, so a bad username hides any password error until it is
        // fixed. Both checks see trimmed text.
        if (!ClipboardHelper.isValidUsername(username)) {
            showError(mLayUsernameHolder, getString(R.string.err_msg_username_not_valid));
        } else if (!ClipboardHelper.isValidPassword(password)) {
            showError(mLayPasswordHolder, getString(R.string.err_msg_password_not_valid));
        } else {
            // A purpose of 0 sends register, and 1 sends login with false as its third argument.
            // Any other value returns without sending anything.
            switch (purpose) {
                case 0:
                    // The handlers are chained before subscribe, so they run when the request's
                    // value or error arrives.
                    UserApi.getInstance().register(username, password).doOnNext(this::onLoginSuccess).doOnError(this::onLoginError).subscribe(new ActionSubscriber<>());
                    break;
                case 1:
                    UserApi.getInstance().login(username, password, false).doOnNext(this::onRegisterSuccess).doOnError(this::onRegisterError).subscribe(new ActionSubscriber<>());
                    break;
                default:
                    return;
            }
        }
    }

    private void onLoginSuccess(String ret) {
        getActivity().finish();
    }

    /**
     * Handles a failed register request (purpose 0) by only shaking the form, and skips the shake
     * when no root view is held.
     */
    private void onLoginError(Throwable t) {
        if (rootView != null) {
            rootView.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.shake));
        }
    }

    private void onRegisterSuccess(String ret) {
        getActivity().finish();
    }

    /**
     * Handles a failed login request (purpose 1), and unlike the register path it also logs the
     * error before shaking.
     */
    private void onRegisterError(Throwable t) {
        app.logging.LogForest.INSTANCE.error(t.toString(), t);
        if (rootView != null) {
            rootView.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.shake));
        }
    }

    /**
     * The error is enabled first so the layout shows the message. The watchers and focus listeners
     * switch it off again.
     */
    private void showError(TextInputLayout layout, String msg) {
        layout.setErrorEnabled(true);
        layout.setError(msg);
    }
}
