package com.weltatix.jike.business.login.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.core.f.z;

import butterknife.BindView;

import com.b.a.b.b_2;
import com.weltatix.jike.R;
import com.weltatix.jike.track.Analytics;
import com.weltatix.jike.business.login.widget.PhoneCodeLoginView;
import com.weltatix.jike.util.ToastUtils;
import com.weltatix.jike.core.dialog.DialogUtils;
import com.weltatix.jike.global.AccountManager;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.model.api.AccountApi;

import kotlin.d.a.a_2;

import java.util.Map;

/**
 * Binds or changes the account's phone number. The screen is configured by the LoginPageBuilder
 * passed as the "loginUiParam" extra.
 */
public class BindPhoneActivity extends BaseLoginActivity {
    @BindView(R.id.tv_skip)
    View tvSkip;
    @BindView(R.id.phone_code_login_view)
    PhoneCodeLoginView phoneCodeLoginView;

    private LoginPageBuilder loginUiParam;

    @Override
    public String getPageName() {
        return "ACCOUNT_BIND_PHONE";
    }

    @Override
    public boolean handleIntent(Intent intent) {
        // The result is false when the "loginUiParam" extra is absent. initViews and
        // getTrackParams read loginUiParam without a null check.
        loginUiParam = intent.getParcelableExtra("loginUiParam");
        return loginUiParam != null;
    }

    @Override
    public void initViews() {
        super.initViews();
        assert tvTitle != null;
        tvTitle.setText(loginUiParam.title);
        assert tvSubtitle != null;
        tvSubtitle.setText(loginUiParam.subtitle);
        z.a(tvSubtitle, !TextUtils.isEmpty(loginUiParam.subtitle));
        z.a(tvSkip, loginUiParam.showSkip);
        b_2.c(tvSkip)
              .a(bindLifecycle())
              .a(o -> {
                  Analytics.trackEvent(getActivity(), "account_bind_phone_skip");
                  finish();
              });
        z.a(ivBack, loginUiParam.showBack);

        phoneCodeLoginView.setActionText(loginUiParam.actionText);
        phoneCodeLoginView.setGetCodeClickListener(this::checkOccupiedThen);
        // This is read once during setup. Whether the account already had a phone decides the
        // toast shown after binding.
        boolean isModify = AccountManager.getInstance().hasPhone();
        phoneCodeLoginView.setActionClickListener(() -> bindPhone(isModify));
    }

    /**
     * Checks whether the number is taken before asking for a BIND_PHONE code. The action is
     * invoked only from the sendSmsCode result.
     */
    private void checkOccupiedThen(a_2 action) {
        // 1. check phone is occupied
        // 2. request bound code
        a_2 requestAction = () -> AccountApi.sendSmsCode(phoneCodeLoginView.getCountryCode(),
                                                               phoneCodeLoginView.getPhone(),
                                                               "BIND_PHONE")
                                                   .a(bindLifecycle())
                                                   .a(sms -> action.invoke());
        AccountApi.checkOccupied(phoneCodeLoginView.getCountryCode(), phoneCodeLoginView.getPhone())
                  .a(bindLifecycle())
                  .a(checkOccupied -> {
                      if (checkOccupied.isOccupied) {
                          AlertDialog.Builder dialog = DialogUtils.builder(getActivity());
                          dialog.a(R.string.tip);
                          // A number bound to another account moves here only after the user
                          // confirms. The prompt says the other account will be unbound.
                          if (checkOccupied.isBindable) {
                              dialog.b("此手机号已被其他帐号绑定，是否要将手机号绑定至本帐号，并解绑另一帐号？");
                              dialog.b(R.string.cancel, null);
                              dialog.a("确认操作", (dlg, which) -> requestAction.invoke());
                          } else {
                              dialog.b(checkOccupied.unbindableReason);
                              dialog.a("确认", null);
                          }
                          DialogUtils.show(dialog);
                      } else {
                          requestAction.invoke();
                      }
                  });
    }

    private void bindPhone(boolean isModify) {
        AccountApi.bindPhone(phoneCodeLoginView.getCountryCode(),
                phoneCodeLoginView.getPhone(),
                phoneCodeLoginView.getCode())
                  .a(bindLifecycle())
                  .a(success -> {
                      // The toast depends only on isModify, so it shows even when success is
                      // false.
                      if (isModify) {
                          ToastUtils.show(R.string.action_modify);
                      } else {
                          ToastUtils.show(R.string.bind_phone);
                      }
                      // After a successful bind the user goes on to ResetPasswordActivity with
                      // codeAction BIND_PHONE. This screen closes either way.
                      if (success) {
                          Intent intent = new Intent(getActivity(), ResetPasswordActivity.class).putExtra("codeAction",
                                  "BIND_PHONE");
                          Navigator.start(getActivity(), intent);
                      }
                      finish();
                  });
    }

    @Override
    protected EditText getEditText() {
        return phoneCodeLoginView.etPhone;
    }

    @Override
    public Map<String, Object> getTrackParams() {
        // The analytics type param is added only when the builder gave a trackType. Otherwise the
        // parent's params are used.
        if (!TextUtils.isEmpty(loginUiParam.trackType)) {
            return Analytics.params(new Object[]{"type", loginUiParam.trackType});
        }
        return super.getTrackParams();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }
}
