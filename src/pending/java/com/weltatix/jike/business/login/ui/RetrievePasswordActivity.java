/*
 * Starts the forgotten-password flow: the user enters a phone, asks for an SMS code under
 * FORGET_PASSWORD, and submits the code for verification. Once verifySmsCode emits, the same
 * country code and phone go to ResetPasswordActivity with codeAction FORGET_PASSWORD, which that
 * screen needs in order to accept them, and this screen finishes.
 */
package com.weltatix.jike.business.login.ui;

import android.content.Intent;
import android.widget.EditText;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.login.widget.PhoneCodeLoginView;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.model.api.AccountApi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class RetrievePasswordActivity extends BaseLoginActivity {
    @BindView
    PhoneCodeLoginView phoneCodeLoginView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_retrieve_password;
    }

    @Override
    public void initViews() {
        super.initViews();
        // The view's callback is invoked only after the code request succeeds, so the view reacts
        // only to a code that was actually sent.
        phoneCodeLoginView.setGetCodeClickListener(callback -> requestForgetCode(callback));
        phoneCodeLoginView.setActionClickListener(() -> submitPhoneCode());
    }

    private void requestForgetCode(Function0<Unit> callback) {
        AccountApi.requestSmsCode(phoneCodeLoginView.getCountryCode(), phoneCodeLoginView.getPhone(), "FORGET_PASSWORD")
                .a(bindLifecycle())
                .a(sms -> callback.invoke());
    }

    private void submitPhoneCode() {
        AccountApi.verifySmsCode(phoneCodeLoginView.getCountryCode(), phoneCodeLoginView.getPhone(), phoneCodeLoginView.togglePasswordVisibility())
                .a(bindLifecycle())
                .a(verified -> openResetPassword(verified));
    }

    /**
     * Country code and phone are read from the view again at this point, so they match what was
     * submitted.
     */
    private void openResetPassword(Boolean verified) throws Exception {
        Intent intent = new Intent(getContext(), ResetPasswordActivity.class);
        intent.putExtra("countryCode", phoneCodeLoginView.getCountryCode());
        intent.putExtra("phone", phoneCodeLoginView.getPhone());
        intent.putExtra("codeAction", "FORGET_PASSWORD");
        Navigator.startActivity(getContext(), intent);
        finish();
    }


    @Override
    protected EditText getEditText() {
        // The upper input field is the one handed to BaseLoginActivity.
        return phoneCodeLoginView.upEditText;
    }

    @Override
    public String getPageName() {
        return "ACCOUNT_FORGET_PASSWORD";
    }
}
