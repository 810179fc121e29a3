/*
 * Confirms the logged-in user's own phone by sending an SMS code before the account action named
 * by codeAction. It shows the user's area code and masked number; tapping tvAction logs an event,
 * requests the code and, once it is sent, opens VerifyCodeActivity with phone, countryCode,
 * codeAction and type and closes itself. Tapping tvPhoneNotUse asks the server about a deprecated
 * phone and, when a link comes back, opens it in place of this screen.
 */
package com.weltatix.jike.business.login.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.model.api.Analytics;
import app.phone.VerifyHelper;
import app.util.RxUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.ralrero.jike.proto.PageName;
import app.account.AccountAppLike;
import com.weltatix.jike.library.data.server.meta.user.CheckDeprecatedPhone;
import com.weltatix.jike.library.data.server.meta.user.Sms;
import com.weltatix.jike.library.data.server.meta.user.User;
import com.weltatix.jike.global.AccountManager;
import com.weltatix.jike.model.api.AccountApi;
import com.weltatix.jike.widget.view.ViewStyler;

import java.util.Collections;
import java.util.Map;

public class VerifyPhoneActivity extends BaseLoginActivity {

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_action)
    TextView tvAction;
    @BindView(R.id.tv_phone_not_use)
    View tvPhoneNotUse;
    private String codeAction;
    private String type;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_verify_phone;
    }

    @Override
    public boolean isValidIntent(Intent intent) {
        // Only codeAction is required; the screen also refuses to open without a logged-in user,
        // because initViews reads the current user.
        codeAction = intent.getStringExtra("codeAction");
        type = intent.getStringExtra("type");
        return !TextUtils.isEmpty(codeAction) && AccountManager.getInstance().isLoggedIn();
    }

    @Override
    public void initViews() {
        super.initViews();
        // This User object is captured by the click handler below, so the code goes to the number
        // shown when the screen was created.
        User user = AccountManager.getInstance().getUser();

        // The action button's blue background and 8-unit corner radius are applied in code, not in
        // the layout.
        ViewStyler.background(R.color.jike_blue)
                .cornerRadius(8.0F)
                .applyTo(tvAction);
        // Area code and masked number are joined by a single space.
        tvPhone.setText(String.format("%s %s", user.areaCode, VerifyHelper.INSTANCE.maskPhone(user.mobilePhoneNumber)));

        RxView.clicks(tvAction)
                .doOnNext(o -> trackFirstRequest(o))
                .as(RxUtils.bindUntilDestroy(this))
                .subscribe(o -> requestSmsCode(user, o));
        RxView.clicks(tvPhoneNotUse)
                .as(RxUtils.bindUntilDestroy(this))
                .subscribe(o -> onBackClick(o));
    }

    private void trackFirstRequest(Object o) throws Exception {
        // is_first true marks the first request of this flow; resends from VerifyCodeActivity send
        // false.
        Analytics.send(Analytics.createEvent("account_dynamic_code", getPageName().name())
                .put("is_first", true));
    }

    private void requestSmsCode(User user, Object o) throws Exception {
        // The code is requested for the account's own number, and the next screen opens only after
        // the request succeeds.
        AccountApi.requestSmsCode(user.areaCode, user.mobilePhoneNumber, codeAction)
                .as(RxUtils.bindUntilDestroy(this)).subscribe(sms -> openVerifyCode(user, sms));
    }

    private void openVerifyCode(User user, Sms sms) throws Exception {
        Intent intent = new Intent(this, VerifyCodeActivity.class);
        intent.putExtra("phone", user.mobilePhoneNumber);
        intent.putExtra("countryCode", user.areaCode);
        intent.putExtra("codeAction", codeAction);
        intent.putExtra("type", type);
        startActivity(intent);
        // Finishing here means going back from the code screen skips this one.
        finish();
    }

    private void onBackClick(Object o) throws Exception {
        AccountApi.checkDeprecatedPhone()
                .as(RxUtils.bindUntilDestroy(this))
                .subscribe(phone -> onDeprecatedPhoneChecked(phone));
    }

    private void onDeprecatedPhoneChecked(CheckDeprecatedPhone phone) throws Exception {
        // A null or empty link does nothing, and the screen stays open.
        if (!TextUtils.isEmpty(phone.link)) {
            AccountAppLike.Companion.getStoreInstance().openUrl(this, phone.link);
            finish();
        }
    }

    @Override
    public PageName getPageName() {
        return PageName.ACCOUNT_SAFETY_VERIFICATION;
    }

    public Map<String, Object> getTrackParams() {
        // Collections.singletonMap accepts a null value, so a missing type still gives a one-entry
        // map.
        return Collections.singletonMap("type", type);
    }
}
