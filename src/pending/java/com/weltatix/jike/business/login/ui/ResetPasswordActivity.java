/*
 * Lets the user enter a password and sends it to AccountApi, with the call and the screen text
 * chosen by codeAction. parseIntent must accept the Intent before initViews runs, since every
 * branch switches on codeAction. FORGET_PASSWORD also needs phone and countryCode so resetPassword
 * can name the account, while the other actions call setPassword with the password alone. Each
 * success path ends in onPasswordSaved, which shows a toast and finishes; under BIND_PHONE and
 * PHONE_MIX_LOGIN the user may skip instead.
 */
package com.weltatix.jike.business.login.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.analytics.Analytics;
import com.weltatix.jike.business.login.widget.PhonePasswordLoginView;
import com.weltatix.jike.model.api.AccountApi;
import com.weltatix.jike.util.ToastUtils;

import java.util.Map;

public class ResetPasswordActivity extends BaseLoginActivity {
    @BindView
    PhonePasswordLoginView passwordInputView;
    @BindView
    View mTvSkip;
    private String phone;
    private String codeAction;
    private String countryCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    public boolean parseIntent(Intent intent) {
        codeAction = intent.getStringExtra("codeAction");
        // A missing or empty codeAction rejects the Intent before any equals call is made on it.
        if (TextUtils.isEmpty(codeAction)) {
            return false;
        }
        if (codeAction.equals("FORGET_PASSWORD")) {
            phone = intent.getStringExtra("phone");
            countryCode = intent.getStringExtra("countryCode");
            return !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(countryCode);
        }
        // Other actions need no further extras; an unknown value passes here but gets no action
        // listener in initViews.
        return true;
    }

    @Override
    public void initViews() {
        super.initViews();
        com.b.a.b.b_2.c(mTvSkip).a(bindLifecycle()).a(o -> onSkipClicked(o));
        assert tvTitle != null;
        assert tvSubtitle != null;
        // FORGET_PASSWORD and RESET_PASSWORD share a title and hide the subtitle, but they call
        // different API methods.
        switch (codeAction) {
            case "FORGET_PASSWORD":
                tvTitle.setText("\u8f93\u5165\u65b0\u5bc6\u7801");
                tvSubtitle.setVisibility(View.GONE);
                passwordInputView.setActionClickListener(() -> submitForgetPassword());
                break;
            case "RESET_PASSWORD":
                tvTitle.setText("\u8f93\u5165\u65b0\u5bc6\u7801");
                tvSubtitle.setVisibility(View.GONE);
                passwordInputView.setActionClickListener(() -> submitUpdatePassword());
                break;
            case "BIND_PHONE":
            case "PHONE_MIX_LOGIN":
                // In the two set-password actions the back button is hidden (INVISIBLE keeps its
                // space) and the skip view is shown, so the screen is left by skipping or by
                // saving.
                ivBack.setVisibility(View.INVISIBLE);
                mTvSkip.setVisibility(View.VISIBLE);
                tvTitle.setText("\u8bbe\u7f6e\u4e00\u4e2a\u5bc6\u7801\u5427");
                tvSubtitle.setText("\u8bbe\u7f6e\u5bc6\u7801\u540e\u53ef\u4f7f\u7528\u624b\u673a\u53f7+\u5bc6\u7801\u7684\u65b9\u5f0f\u6765\u767b\u5f55\u5373\u523b");
                passwordInputView.setActionClickListener(() -> submitSetPassword());
                break;
        }
    }

    private void onSkipClicked(Object o) throws Exception {
        Analytics.trackEvent(getContext(), "account_set_password_skip");
        finish();
    }

    private void submitSetPassword() {
        AccountApi.setPassword(passwordInputView.togglePasswordVisibility())
                .a(bindLifecycle())
                .a(o -> onSetPasswordSuccess(o));
    }

    private void onSetPasswordSuccess(Object o) throws Exception {
        onPasswordSaved();
    }

    private void submitUpdatePassword() {
        // This is the same call and success path as submitSetPassword; the two differ only in
        // which codeAction wires them up.
        AccountApi.setPassword(passwordInputView.togglePasswordVisibility())
                .a(bindLifecycle())
                .a(o -> onUpdatePasswordSuccess(o));
    }

    private void onUpdatePasswordSuccess(Object o) throws Exception {
        onPasswordSaved();
    }

    private void submitForgetPassword() {
        // The only path that sends countryCode and phone, which parseIntent guaranteed for
        // FORGET_PASSWORD.
        AccountApi.resetPassword(countryCode, phone, passwordInputView.togglePasswordVisibility())
                .a(bindLifecycle())
                .a(o -> onBackClick(o));
    }

    private void onBackClick(Object o) throws Exception {
        onPasswordSaved();
    }

    @Override
    protected EditText getEditText() {
        return passwordInputView.downEditText;
    }

    private void onPasswordSaved() {
        // The toast is shown before finish, so it stays visible after the screen closes.
        ToastUtils.show(R.string.set_password);
        finish();
    }

    @Override
    public String getPageName() {
        // BIND_PHONE and PHONE_MIX_LOGIN report the set-password page, the two password-change
        // actions report the update page, and anything else falls back to the base class.
        switch (codeAction) {
            case "BIND_PHONE":
            case "PHONE_MIX_LOGIN":
                return "ACCOUNT_SET_PASSWORD";
            case "FORGET_PASSWORD":
            case "RESET_PASSWORD":
                return "ACCOUNT_UPDATE_PASSWORD";
        }
        return super.getPageName();
    }

    @Override
    public Map<String, Object> getTrackParams() {
        // PHONE_MIX_LOGIN reads type from the Intent each time because it is not kept in a field;
        // the other actions report fixed values.
        switch (codeAction) {
            case "BIND_PHONE":
                return Analytics.buildParams("type", "bind_phone");
            case "FORGET_PASSWORD":
                return Analytics.buildParams("type", "forget_password");
            case "PHONE_MIX_LOGIN":
                return Analytics.buildParams("type", getIntent().getStringExtra("type"));
            case "RESET_PASSWORD":
                return Analytics.buildParams("type", "modify_password");
        }
        return super.getTrackParams();
    }
}
