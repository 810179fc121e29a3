/*
 * Password login screen that accepts either a phone number or a plain account name in the same
 * field. login picks the API by checking the input against the chosen country's phone rules, and
 * either call closes the screen when it succeeds. A "phone" intent extra prefills the field, and
 * the retrieve-password link opens RetrievePasswordActivity.
 */
package com.weltatix.jike.business.login.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.weltatix.jike.R;
import app.phone.PhoneValidator;
import app.phone.VerifyHelper;
import app.util.RxUtils;
import com.ralrero.jike.proto.PageName;
import com.weltatix.jike.business.account.ui.RetrievePasswordActivity;
import com.weltatix.jike.business.account.ui.widget.PhonePasswordLoginView;
import com.weltatix.jike.model.api.AccountApi;
import com.weltatix.jike.network.ex.HttpException;
import com.weltatix.jike.network.ex.VerifyException;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.Unit;

import java.util.Objects;

public class LoginWithPhonePasswordActivity extends BaseLoginActivity {
    @BindView(R.id.tv_retrieve_password)
    View tvRetrievePassword;
    @BindView(R.id.phone_password_login_view)
    PhonePasswordLoginView phonePasswordLoginView;

    @Override
    public PageName getPageName() {
        return PageName.ACCOUNT_LOGIN_BY_PASSWORD;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Retrieving a password opens a new screen while this one stays in the stack.
        RxView.clicks(tvRetrievePassword)
              .as(RxUtils.bindUntilDestroy(this))
              .subscribe(o -> startActivity(new android.content.Intent(this, RetrievePasswordActivity.class)));

        phonePasswordLoginView.setActionClick(() -> {
            login();
            return Unit.INSTANCE;
        });
        // Only a non-null extra overwrites the field, so opening the screen without it leaves the
        // input as the layout sets it.
        String phone = getIntent().getStringExtra("phone");
        if (phone != null) {
            phonePasswordLoginView.setEtUpText(phone);
        }
    }

    private void login() {
        // Both branches disable the action button on subscribe and re-enable it when the request
        // ends with success or error, so the button cannot be pressed while a request is in
        // flight.
        if (PhoneValidator.INSTANCE.isValidForCountry(phonePasswordLoginView.getCountryCode(), phonePasswordLoginView.getPhoneNumber())) {
            AccountApi.loginWithPhone(phonePasswordLoginView.getCountryCode(),
                    phonePasswordLoginView.getPhoneNumber(),
                    phonePasswordLoginView.getPassword())
                      .doOnSubscribe((Consumer<Disposable>) disposable -> {
                          phonePasswordLoginView.setActionEnabled(false);
                      })
                      .doOnTerminate(() -> {
                          phonePasswordLoginView.setActionEnabled(true);
                      })
                      .doOnError((Consumer<Throwable>) error -> {
                          // Only an HttpException whose cause is a VerifyException with
                          // verifyRequired set reveals the verification input; other errors change
                          // nothing here.
                          if (error instanceof HttpException && error.getCause() instanceof VerifyException) {
                              VerifyException e = (VerifyException) error.getCause();
                              if (e.getVerifyRequired()) {
                                  phonePasswordLoginView.showVerify();
                              }
                          }
                      })
                      .as(RxUtils.bindUntilDestroy(this))
                      .subscribe(response -> finish());
        } else {
            // 不是有效手机号时按帐号和密码登录
            AccountApi.loginWithAccount(phonePasswordLoginView.getPhoneNumber(),
                    phonePasswordLoginView.getPassword())
                      .doOnSubscribe((Consumer<Disposable>) disposable -> {
                          phonePasswordLoginView.setActionEnabled(false);
                      })
                      .doOnTerminate(() -> {
                          phonePasswordLoginView.setActionEnabled(true);
                      })
                      .doOnError((Consumer<Throwable>) error -> {
                          // Any failure of the account login shakes the input and shows the
                          // invalid-phone message, whatever the server's reason.
                          VerifyHelper.INSTANCE.showWarningAndShake(Objects.requireNonNull(phonePasswordLoginView.getEtUp()), R.string.err_msg_phone_not_valid);
                      })
                      .as(RxUtils.bindUntilDestroy(this))
                      .subscribe(phone -> finish());
        }
    }

    @Override
    protected EditText getEditText() {
        return phonePasswordLoginView.getEtUp();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login_with_phone_password;
    }
}
