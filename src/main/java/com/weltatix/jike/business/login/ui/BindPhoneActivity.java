/*
 * Lets a user bind or change a phone number by SMS code. The LoginPageBuilder from the intent
 * configures the screen; isValidIntent stores it before initViews and getTrackParams read it.
 * Requesting a code first asks the server whether the number is taken. The action button then
 * submits the number and, on success, opens the password screen with the BIND_PHONE action.
 */
package com.weltatix.jike.business.login.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewKt;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.weltatix.jike.R;
import com.ralrero.jike.proto.PageName;
import com.weltatix.jike.model.api.Analytics;
import com.weltatix.jike.business.account.ui.ResetPasswordActivity;
import com.weltatix.jike.business.account.ui.widget.PhoneCodeLoginView;
import com.weltatix.jike.core.toast.ToastUtils;
import app.dialog.DialogManager;
import app.util.RxUtils;
import com.weltatix.jike.global.AccountManager;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.model.api.AccountApi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.Map;

public class BindPhoneActivity extends BaseLoginActivity {
    @BindView(R.id.tv_skip)
    View tvSkip;
    @BindView(R.id.phone_code_login_view)
    PhoneCodeLoginView phoneCodeLoginView;

    private LoginPageBuilder loginUiParam;

    @Override
    public PageName getPageName() {
        return PageName.ACCOUNT_BIND_PHONE;
    }

    @Override
    public boolean isValidIntent(Intent intent) {
        // A missing loginUiParam extra makes the intent invalid, and every later use of the field
        // assumes it was set here.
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
        // The subtitle is hidden when the builder gives none, and the skip and back controls
        // appear only if the builder enables them.
        ViewKt.setVisible(tvSubtitle, !TextUtils.isEmpty(loginUiParam.subtitle));
        ViewKt.setVisible(tvSkip, loginUiParam.showSkip);
        RxView.clicks(tvSkip)
              .as(RxUtils.bindUntilDestroy(this))
              .subscribe(o -> {
                  Analytics.trackEvent(getActivity(), "account_bind_phone_skip");
                  finish();
              });
        ViewKt.setVisible(ivBack, loginUiParam.showBack);

        phoneCodeLoginView.setActionText(loginUiParam.actionText);
        phoneCodeLoginView.setGetCodeClick(action -> {
            checkOccupiedThen(action);
            return Unit.INSTANCE;
        });
        // Whether the account already has a phone is read once here, so the toast after binding
        // reflects the state when the screen opened.
        boolean isModify = AccountManager.getInstance().hasPhone();
        phoneCodeLoginView.setActionClick(() -> {
            bindPhone(isModify);
            return Unit.INSTANCE;
        });
    }

    /**
     * The code is sent only after the occupancy check. A free number sends it at once. A number
     * bound elsewhere but still bindable sends it only after the user confirms taking it over. An
     * unbindable number shows the server's reason and sends nothing. The action supplied by the
     * login view runs after the SMS request emits.
     */
    private void checkOccupiedThen(Function0<Unit> action) {
        // 1. check phone is occupied
        // 2. request bound code
        Function0 requestAction = () -> AccountApi.sendSmsCode(phoneCodeLoginView.getCountryCode(),
                                                               phoneCodeLoginView.getPhoneNumber(),
                                                               "BIND_PHONE")
                                                   .as(RxUtils.bindUntilDestroy(this))
                                                   .subscribe(sms -> action.invoke());
        AccountApi.checkOccupied(phoneCodeLoginView.getCountryCode(), phoneCodeLoginView.getPhoneNumber())
                  .as(RxUtils.bindUntilDestroy(this))
                  .subscribe(checkOccupied -> {
                      if (checkOccupied.isOccupied) {
                          AlertDialog.Builder dialog = DialogManager.createBuilder(getActivity(), 0);
                          dialog.setTitle(R.string.tip);
                          if (checkOccupied.isBindable) {
                              // The message asks whether to move the number to this account and
                              // unbind the other one; only the positive button goes on to request
                              // the code.
                              dialog.setMessage("此手机号已被其他帐号绑定，是否要将手机号绑定至本帐号，并解绑另一帐号？");
                              dialog.setNegativeButton(R.string.cancel, null);
                              dialog.setPositiveButton("确认操作", (dlg, which) -> requestAction.invoke());
                          } else {
                              dialog.setMessage(checkOccupied.unbindableReason);
                              dialog.setPositiveButton("确认", null);
                          }
                          DialogManager.showBuilder(dialog);
                      } else {
                          requestAction.invoke();
                      }
                  });
    }

    private void bindPhone(boolean isModify) {
        // Country code, number and the view's getDownText value are submitted. On any emitted
        // result a toast is shown and the screen finishes, and only a true result also opens
        // ResetPasswordActivity with codeAction BIND_PHONE.
        AccountApi.bindPhone(phoneCodeLoginView.getCountryCode(),
                phoneCodeLoginView.getPhoneNumber(),
                phoneCodeLoginView.getDownText())
                  .as(RxUtils.bindUntilDestroy(this))
                  .subscribe(success -> {
                      if (isModify) {
                          ToastUtils.show(R.string.action_modify);
                      } else {
                          ToastUtils.show(R.string.bind_phone);
                      }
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
        return phoneCodeLoginView.getEtUp();
    }

    @Override
    public Map<String, Object> getTrackParams() {
        // A non-empty trackType adds a type parameter, so trackType "x" gives {type=x}; otherwise
        // the base's empty map is returned.
        if (!TextUtils.isEmpty(loginUiParam.trackType)) {
            return Analytics.params(new Object[]{"type", loginUiParam.trackType});
        }
        return super.getTrackParams();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bind_phone_older; // activity_bind_phone is the built screen's of another version
    }
}
