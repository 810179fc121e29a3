package com.weltatix.jike.business.login.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.b.a.b.b_2;
import com.weltatix.jike.R;
import com.weltatix.jike.track.Analytics;
import com.weltatix.jike.business.login.LoginState;
import com.weltatix.jike.business.login.widget.PhoneInputView;
import com.weltatix.jike.business.sso.event.SsoAccountChangedEvent;
import com.weltatix.jike.util.ActivityUtils;
import com.weltatix.jike.core.dialog.DialogBuilder;
import com.weltatix.jike.library.data.server.meta.user.Sms;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.global.bus.GlobalBus;
import com.weltatix.jike.model.api.AccountApi;

import io.reactivex.c.f;

/**
 * Entry login screen. It sends a PHONE_MIX_LOGIN SMS code and hands over to VerifyCodeActivity,
 * and it links to password login.
 */
public class LoginWithPhoneCodeActivity extends BaseLoginActivity {
    @BindView(R.id.phone_input_view)
    PhoneInputView phoneInputView;
    @BindView(R.id.tv_login_with_phone_password)
    View tvLoginWithPhonePassword;

    @Override
    public String getPageName() {
        return "ACCOUNT_LOG_IN_BY_DYNAMIC_CODE";
    }

    @Override
    public void initViews() {
        super.initViews();
        b_2.c(tvLoginWithPhonePassword)
              .a(bindLifecycle())
              .a(o -> {
                  // The typed phone is passed as the "phone" extra, and
                  // LoginWithPhonePasswordActivity prefills its field with it.
                  Intent intent = new Intent(this, LoginWithPhonePasswordActivity.class).putExtra("phone", phoneInputView.getPhone());
                  Navigator.start(this, intent);
              });

        phoneInputView.setActionClickListener(this::requestDynamicCode);
    }

    @Override
    public void onBackPressed() {
        // Back does not leave directly. A confirm dialog is shown, and both its show and its click
        // are tracked under the same title.
        Analytics.trackShow(Analytics.event("pop_up_window", getTrackPage())
                             .put("title", "真的不登录吗？只差一步，更多惊喜等着你噢"));
        ActivityUtils.toObservable(DialogBuilder.with(getActivity())
                                     .negativeText("不用了")
                                     .positiveText("试试看")
                                     .title("真的不登录吗？只差一步，更多惊喜等着你噢")
                                     .build())
                     .a(bindLifecycle())
                     .a(stay -> {
                         Analytics.trackClick(Analytics.event("pop_up_window", getTrackPage())
                                              .put("title", "真的不登录吗？只差一步，更多惊喜等着你噢", "content", stay ? "试试看" : "不用了"));
                         // Only the negative choice leaves, posting SsoAccountChangedEvent before
                         // finishing. Choosing to stay keeps the screen open.
                         if (!stay) {
                             GlobalBus.post(new SsoAccountChangedEvent());
                             finish();
                         }
                     });
    }

    private void requestDynamicCode() {
        AccountApi.sendSmsCode(phoneInputView.getCountryCode(), phoneInputView.getPhone(), "PHONE_MIX_LOGIN")
                  .b((f<Sms>) sms -> onCodeSent("PHONE_MIX_LOGIN", sms))
                  .a(bindLifecycle())
                  .a();
    }

    /**
     * Opens VerifyCodeActivity with the phone, country code and code action. type is sign_up when
     * sms.isRegister() is true, otherwise log_in. This screen then finishes, so it is no longer in
     * the back stack.
     */
    private void onCodeSent(String codeAction, Sms sms) {
        Analytics.trackClick(Analytics.event("account_dynamic_code", getTrackPage()).put("is_first", true));
        Intent intent = new Intent(getActivity(), VerifyCodeActivity.class).putExtra("phone", phoneInputView.getPhone())
                                                                 .putExtra("countryCode", phoneInputView.getCountryCode())
                                                                 .putExtra("codeAction", codeAction)
                                                                 .putExtra("type", sms.isRegister() ? "sign_up" : "log_in");
        Navigator.start(getActivity(), intent);
        finish();
    }

    @Override
    protected EditText getEditText() {
        return phoneInputView.etPhone;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_with_phone_code;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set on every pause and never cleared in this class.
        LoginState.codePagePaused = true;
    }
}
