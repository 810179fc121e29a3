/*
 * One form used both to register and to log in, chosen by the purpose_extra argument, which also
 * sets the button text and the field hints. Typing in or focusing a field clears the error a
 * failed check put on it. On submit, the trimmed username and then the password are validated, and
 * only the first failure is shown. If both pass, the register or login request is sent; success
 * finishes the host activity, and failure shakes shakeTarget when that is set.
 */
package com.weltatix.jike.business.main.ui;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.core.Logger;
import com.weltatix.jike.core.rx.EmptySubscriber;
import com.weltatix.jike.model.api.AccountApi;
import com.weltatix.jike.ui.fragment.JFragment;
import com.weltatix.jike.util.ValidateUtil;

public class JikeLoginFragment extends JFragment {
    @BindView(R.id.btn_register_login)
    Button mBtnRegisterLogin;
    @BindView(R.id.lay_username_holder)
    TextInputLayout mLayUsernameHolder;
    @BindView(R.id.et_username)
    EditText mEtUsername;
    @BindView(R.id.lay_password_holder)
    TextInputLayout mLayPasswordHolder;
    @BindView(R.id.et_password)
    EditText mEtPassword;

    // 0: register, 1: login
    private int purpose = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_jike_login, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // JikeLoginActivity passes 0 for the register page and 1 for the login page.
        purpose = getArgs().getInt("purpose_extra");
        //set button text
        mBtnRegisterLogin.setText(getString(purpose == 0 ? R.string.register : R.string.login));
        mLayUsernameHolder.setHint(getString(purpose == 0 ? R.string.register_username_hint : R.string.login_username_hint));
        mLayPasswordHolder.setHint(getString(purpose == 0 ? R.string.register_password_hint : R.string.login_password_hint));
        // setting icon
        mLayPasswordHolder.setPasswordVisibilityToggleEnabled(true);
        // remove error while inputting
        mEtUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only edits that change the length count here; replacing one character with one
                // (before 1, count 1) leaves the error in place.
                if (count != before) {
                    mLayUsernameHolder.setErrorEnabled(false);
                    // The caret is put back where it was because the text was just replaced.
                    int usernameSel = mEtUsername.getSelectionStart();
                    // Setting the same text fires this listener again with before equal to count,
                    // for example 3 and 3 for "abc", so the length check stops the recursion.
                    mEtUsername.setText(mEtUsername.getText());
                    mEtUsername.setSelection(usernameSel);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // remove error while inputting
        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Works like the username watcher: it clears the error, then rewrites the text and
                // restores the caret.
                if (count != before) {
                    mLayPasswordHolder.setErrorEnabled(false);
                    int passwordSel = mEtPassword.getSelectionStart();
                    mEtPassword.setText(mEtPassword.getText());
                    mEtPassword.setSelection(passwordSel);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Gaining focus also clears the field's error.
        mEtUsername.setOnFocusChangeListener(this::onUsernameFocusChanged);

        mEtPassword.setOnFocusChangeListener(this::onPasswordFocusChanged);

        com.d.a.b.a_2.c(mBtnRegisterLogin)
                .b(v -> onSubmit(v))
                .b(new EmptySubscriber());
    }

    void onPasswordFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            mLayPasswordHolder.setErrorEnabled(false);
            mEtPassword.setText(mEtPassword.getText());
        }
    }

    void onUsernameFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            mLayUsernameHolder.setErrorEnabled(false);
            mEtUsername.setText(mEtUsername.getText());
        }
    }

    void onSubmit(Void v) {
        // Both values are trimmed before they are checked and sent, so surrounding spaces are
        // neither validated nor submitted.
        final String username = mEtUsername.getText().toString().trim();
        final String password = mEtPassword.getText().toString().trim();
        // Checks stop at the first failing field, so a bad username hides any password error.
        if (!ValidateUtil.isUsernameValid(username)) {
            showError(mLayUsernameHolder, getString(R.string.err_msg_username_not_valid));
        } else if (!ValidateUtil.isPasswordValid(password)) {
            showError(mLayPasswordHolder, getString(R.string.err_msg_password_not_valid));
        } else {
            // Any purpose other than 0 or 1 sends nothing.
            switch (purpose) {
                case 0:
                    // Register hands its result to onLoginSuccess and its error to onRequestError;
                    // login below uses onAuthSuccess and onSubmitError, which also logs the error.
                    AccountApi.register(username, password)
                            .b(__ -> this.onLoginSuccess(__))
                            .a(err -> this.onRequestError(err))
                            .b(new EmptySubscriber());
                    break;
                case 1:
                    AccountApi.login(username, password)
                            .b(__ -> this.onAuthSuccess(__))
                            .a(err -> this.onSubmitError(err))
                            .b(new EmptySubscriber());
                    break;

            }
        }
    }

    void onLoginSuccess(Void aVoid) {
        getHostActivity().finish();
    }

    void onRequestError(Throwable err) {
        // When shakeTarget is not set, a failed request has no visible feedback from this method.
        if (shakeTarget != null) {
            shakeTarget.startAnimation(AnimationUtils.loadAnimation(getHostContext(), R.anim.shake));
        }
    }

    void onAuthSuccess(String s) {
        getHostActivity().finish();
    }

    void onSubmitError(Throwable err) {
        //show error
        Logger.error(err, err.toString());
        if (shakeTarget != null) {
            shakeTarget.startAnimation(AnimationUtils.loadAnimation(getHostContext(), R.anim.shake));
        }
    }

    private void showError(TextInputLayout layout, String error) {
        // Paired with the setErrorEnabled(false) calls in the watchers and focus handlers, which
        // hide the error again once the user edits or focuses the field.
        layout.setErrorEnabled(true);
        layout.setError(error);
    }
}
