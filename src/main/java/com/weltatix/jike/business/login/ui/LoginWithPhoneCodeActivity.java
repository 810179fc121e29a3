/*
 * Login screen that takes a phone number and sends a login SMS code. A successful send opens
 * VerifyCodeActivity with the number, country code, code action and a sign-up or log-in type, then
 * closes this screen. The password link opens LoginWithPhonePasswordActivity with the typed
 * number. Back is intercepted by a stay-or-leave dialog, and onPause records in LoginState that
 * this page was paused.
 */
package com.weltatix.jike.business.login.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.weltatix.jike.R;
import com.ralrero.jike.proto.PageName;
import com.weltatix.jike.model.api.Analytics;
import com.weltatix.jike.business.login.LoginState;
import com.weltatix.jike.business.account.ui.widget.PhoneInputView;
import com.weltatix.jike.business.sso.event.SsoAccountChangedEvent;
import app.common.BusManager;
import app.dialog.DialogBuilder;
import app.util.RxUtils;
import com.weltatix.jike.library.data.server.meta.user.Sms;
import com.weltatix.jike.model.api.AccountApi;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import kotlin.Unit;

public class LoginWithPhoneCodeActivity extends BaseLoginActivity {
    @BindView(R.id.phone_input_view)
    PhoneInputView phoneInputView;
    @BindView(R.id.tv_login_with_phone_password)
    View tvLoginWithPhonePassword;

    @Override
    public PageName getPageName() {
        return PageName.ACCOUNT_LOGIN_BY_DYNAMIC_CODE;
    }

    @Override
    public void initViews() {
        super.initViews();
        RxView.clicks(tvLoginWithPhonePassword)
              .as(RxUtils.<Object>bindUntilDestroy(this))
              .subscribe(o -> {
                  // The typed number travels as the "phone" extra, which the password screen uses
                  // to prefill its field; this screen stays open underneath.
                  Intent intent = new Intent(this, LoginWithPhonePasswordActivity.class).putExtra("phone", phoneInputView.getPhoneNumber());
                  startActivity(intent);
              });

        phoneInputView.setActionClick(() -> {
            requestDynamicCode();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back closes this screen only when the user
        // declines in the dialog.
        Analytics.trackShow(Analytics.event("pop_up_window", getCurrentPageName().name())
                             .put("title", "真的不登录吗？只差一步，更多惊喜等着你噢"));
        // Each button emits one value: true for staying, false for leaving. The show and click
        // analytics both carry the dialog title, and the click also carries the label of the
        // chosen button.
        Observable.<Boolean>create(emitter -> DialogBuilder.Companion.builder(this)
                                     .setNegativeText("不用了")
                                     .setOkText("试试看")
                                     .setTitle("真的不登录吗？只差一步，更多惊喜等着你噢")
                                     .setOkCallback(() -> { emitter.onNext(true); return Unit.INSTANCE; })
                                     .setNegativeCallback(() -> { emitter.onNext(false); return Unit.INSTANCE; })
                                     .create().show())
                     .as(RxUtils.<Boolean>bindUntilDestroy(this))
                     .subscribe(stay -> {
                         Analytics.trackClick(Analytics.event("pop_up_window", getCurrentPageName().name())
                                              .with("title", "真的不登录吗？只差一步，更多惊喜等着你噢", "content", stay ? "试试看" : "不用了"));
                         if (!stay) {
                             // Leaving posts SsoAccountChangedEvent before finishing, while
                             // staying only dismisses the dialog.
                             BusManager.post(new SsoAccountChangedEvent());
                             finish();
                         }
                     });
    }

    private void requestDynamicCode() {
        // onCodeSent runs as a side effect of each emitted Sms, and the empty subscribe only
        // starts the request, bound to the activity's lifetime.
        AccountApi.sendSmsCode(phoneInputView.getCountryCode(), phoneInputView.getPhoneNumber(), "PHONE_MIX_LOGIN")
                  .doOnNext((Consumer<Sms>) sms -> onCodeSent("PHONE_MIX_LOGIN", sms))
                  .as(RxUtils.<Sms>bindUntilDestroy(this))
                  .subscribe();
    }

    private void onCodeSent(String codeAction, Sms sms) {
        Analytics.trackClick(Analytics.event("account_dynamic_code", getCurrentPageName().name()).put("is_first", true));
        // sms.isRegister selects "sign_up" or "log_in" as the type extra passed on.
        Intent intent = new Intent(this, VerifyCodeActivity.class).putExtra("phone", phoneInputView.getPhoneNumber())
                                                                 .putExtra("countryCode", phoneInputView.getCountryCode())
                                                                 .putExtra("codeAction", codeAction)
                                                                 .putExtra("type", sms.isRegister() ? "sign_up" : "log_in");
        startActivity(intent);
        finish();
    }

    @Override
    protected EditText getEditText() {
        return phoneInputView.getEtUp();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login_with_phone_code;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sets a shared static flag on every pause, including when VerifyCodeActivity or the
        // password screen opens on top.
        LoginState.codePagePaused = true;
    }
}
