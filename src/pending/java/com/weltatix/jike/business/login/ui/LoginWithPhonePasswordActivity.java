package com.weltatix.jike.business.login.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.b.a.b.b_2;
import com.weltatix.jike.R;
import com.weltatix.jike.business.login.widget.LoginViewHelper;
import com.weltatix.jike.business.login.widget.PhonePasswordLoginView;
import com.weltatix.jike.util.PhoneUtils;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.model.api.AccountApi;
import com.weltatix.jike.network.ex.HttpException;
import com.weltatix.jike.network.ex.VerifyException;

import io.reactivex.c.f;

import java.util.Objects;

/**
 * Password login. The input accepts either a phone number or an account name.
 */
public class LoginWithPhonePasswordActivity extends BaseLoginActivity {
    @BindView(R.id.tv_retrieve_password)
    View tvRetrievePassword;
    @BindView(R.id.phone_password_login_view)
    PhonePasswordLoginView phonePasswordLoginView;

    @Override
    public String getPageName() {
        return "ACCOUNT_LOG_IN_BY_PASSWORD";
    }

    @Override
    public void initViews() {
        super.initViews();
        b_2.c(tvRetrievePassword)
              .a(bindLifecycle())
              .a(o -> Navigator.launch(this, RetrievePasswordActivity.class));

        phonePasswordLoginView.setActionClickListener(this::login);
        // Prefills the field from the "phone" extra sent by the code-login screen. The extra is
        // null when the screen is opened without it.
        phonePasswordLoginView.setEtUpText(getIntent().getStringExtra("phone"));
    }

    /**
     * A number valid for the chosen country code logs in by phone. Any other text is sent as an
     * account name with the same password.
     */
    private void login() {
        if (PhoneUtils.isValidPhone(phonePasswordLoginView.getCountryCode(), phonePasswordLoginView.getPhone())) {
            AccountApi.loginWithPhone(phonePasswordLoginView.getCountryCode(),
                    phonePasswordLoginView.getPhone(),
                    phonePasswordLoginView.getPassword())
                      .c((f<io.reactivex.b.c_2>) disposable -> {
                          // Disables the action so the login is not sent twice while the request
                          // runs. The next callback enables it again.
                          phonePasswordLoginView.setActionEnabled(false);
                      })
                      .e(() -> {
                          phonePasswordLoginView.setActionEnabled(true);
                      })
                      .a((f<Throwable>) error -> {
                          // Only an HttpException caused by a VerifyException that requires
                          // verification shows the verify view. Other errors change nothing here.
                          if (error instanceof HttpException && error.getCause() instanceof VerifyException) {
                              VerifyException e = (VerifyException) error.getCause();
                              if (e.getVerifyRequired()) {
                                  phonePasswordLoginView.showVerify();
                              }
                          }
                      })
                      .a(bindLifecycle())
                      .a(response -> finish());
        } else {
            // 不是有效手机号时按帐号和密码登录
            AccountApi.loginWithAccount(phonePasswordLoginView.getPhone(),
                    phonePasswordLoginView.getPassword())
                      .c((f<io.reactivex.b.c_2>) disposable -> {
                          phonePasswordLoginView.setActionEnabled(false);
                      })
                      .e(() -> {
                          phonePasswordLoginView.setActionEnabled(true);
                      })
                      .a((f<Throwable>) error -> {
                          // Every account-login error is shown on the phone field as the
                          // invalid-phone message, whatever the cause.
                          LoginViewHelper.showError(Objects.requireNonNull(phonePasswordLoginView.etPhone), R.string.err_msg_phone_not_valid);
                      })
                      .a(bindLifecycle())
                      .a(phone -> finish());
        }
    }

    @Override
    protected EditText getEditText() {
        return phonePasswordLoginView.etPhone;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_with_phone_password;
    }
}
