/*
 * Collects the SMS code for a phone number passed in the launching Intent and sends it to
 * AccountApi, either as a login or as a plain verification depending on codeAction. isValidIntent
 * must run before initViews, because initViews reads the phone, countryCode and codeAction fields
 * that it fills. Tapping tvState logs an analytics event and requests a fresh code, which restarts
 * the countdown that VerifyHelper draws into tvState through buildCountdownText. When the code
 * view's action fires, the result goes to onVerifyResult, which sets RESULT_OK, may open the
 * password screen or the bind-phone flow, and then finishes.
 */
package com.weltatix.jike.business.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.weltatix.jike.R;
import app.account.AccountAppLike;
import app.account2.BindPhoneUiOption;
import app.phone.VerifyHelper;
import app.util.RxUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.ralrero.jike.proto.PageName;
import com.weltatix.jike.business.account.ui.ResetPasswordActivity;
import com.weltatix.jike.business.account.ui.widget.VerifyCodeView;
import com.weltatix.jike.model.api.Analytics;
import com.weltatix.jike.core.util.ResourceUtils;
import com.weltatix.jike.library.data.server.meta.user.Sms;
import com.weltatix.jike.model.api.AccountApi;

import io.reactivex.Observable;
import kotlin.Unit;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;

public class VerifyCodeActivity extends BaseLoginActivity {

    /**
     * Filled by VerifyCodeActivity_ViewBinding from R.id.tv_state; it shows the countdown text and
     * is the tap target for a resend.
     */
    @BindView
    TextView tvState;
    @BindView
    VerifyCodeView verifyCodeView;

    private String countryCode;
    private String phone;
    private String codeAction;
    private String type;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_verify_code;
    }

    @Override
    public boolean isValidIntent(Intent intent) {
        // The extras are copied into fields here so later callbacks can use them; type is not
        // checked, so it may stay null and is passed on as is.
        phone = intent.getStringExtra("phone");
        countryCode = intent.getStringExtra("countryCode");
        codeAction = intent.getStringExtra("codeAction");
        type = intent.getStringExtra("type");
        // phone and countryCode must be non-null and non-empty; codeAction must be present, since
        // only its emptiness is tested.
        return !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(countryCode) && !codeAction.isEmpty();
    }

    @Override
    public void initViews() {
        super.initViews();
        assert tvSubtitle != null;
        // The subtitle combines the country code with the phone masked by VerifyHelper, formatted
        // through R.string.code_send_to.
        tvSubtitle.setText(ResourceUtils.format(R.string.code_send_to, countryCode, VerifyHelper.INSTANCE.maskPhone(phone)));
        // Each tap first sends the resend event, then requests a new code; bindUntilDestroy drops
        // the subscription when the activity is destroyed.
        RxView.clicks(tvState)
                .doOnNext(o -> trackResendClick(o))
                .as(RxUtils.bindUntilDestroy(this))
                .subscribe(o -> onBackClick(o));
        // Starts the resend countdown as soon as the screen opens, before any tap.
        startCountdown();

        // The listener is a Kotlin function, so it must return Unit.INSTANCE after starting
        // verification.
        verifyCodeView.setActionClick(() -> {
            verifyCode();
            return Unit.INSTANCE;
        });
    }

    private void trackResendClick(Object o) throws Exception {
        getPageName();
        // Sends is_first false, which marks this as a repeat request; VerifyPhoneActivity sends
        // is_first true for the first one.
        Analytics.send(Analytics.createEvent("account_dynamic_code", getCurrentPageName().name())
                .with("type", type, "is_first", false));
    }

    private void onBackClick(Object o) throws Exception {
        // Requests a new code with the same three Intent values; only a successful response
        // restarts the countdown.
        AccountApi.requestSmsCode(countryCode, phone, codeAction)
                .as(RxUtils.bindUntilDestroy(this))
                .subscribe(sms -> onCodeRequested(sms));
    }

    private void onCodeRequested(Sms sms) throws Exception {
        startCountdown();
    }

    private void startCountdown() {
        VerifyHelper.INSTANCE.startResendCountdown(this, tvState, this::buildCountdownText);
    }

    private String buildCountdownText(int seconds) {
        String fmt;
        // Masks the ARGB color int to its low 24 bits and prints six hex digits, so 0xFF1E90FF
        // becomes #1E90FF, the RGB form the font tag takes.
        String fontColor = String.format("#%06X", 0xFFFFFF & ContextCompat.getColor(this, R.color.jike_blue));
        // At zero only the blue resend text is returned; otherwise gray text surrounds the blue
        // second count, so 45 renders as 45s in blue between two gray parts.
        if (seconds == 0) {
            fmt = "<font color=\"%s\">重新发送</font>";
            return String.format(fmt, fontColor);
        } else {
            String fontGray = String.format("#%06X", 0xFFFFFF & ContextCompat.getColor(this, R.color.jike_text_light_gray));
            fmt = "<font color=\"%s\">没收到验证码？</font><font color=\"%s\">%ds</font>&#160;<font color=\"%s\">以后可重新发送</font>";
            // Locale.CHINA fixes how %d prints the seconds, whatever the device locale.
            return String.format(Locale.CHINA, fmt, fontGray, fontColor, seconds, fontGray);
        }
    }

    private void verifyCode() {
        Observable<Boolean> observable;
        // PHONE_MIX_LOGIN logs in with the code; every other action only verifies it.
        if ("PHONE_MIX_LOGIN".equals(codeAction)) {
            observable = AccountApi.loginWithSmsCode(countryCode, phone, verifyCodeView.getCode());
        } else {
            observable = AccountApi.verifySmsCode(countryCode, phone, verifyCodeView.getCode());
        }
        // The result is handled in doOnNext, so the empty subscribe just starts the request, bound
        // to the activity's lifetime.
        observable
                .doOnNext(verified -> onVerifyResult(verified))
                .as(RxUtils.bindUntilDestroy(this)).subscribe();
    }

    private void onVerifyResult(Boolean verified) throws Exception {
        // RESULT_OK is set before branching, so the caller gets it even when neither branch below
        // runs.
        setResult(Activity.RESULT_OK);
        // A true result, or any result under RESET_PASSWORD, opens the password screen, and type
        // is forwarded only for PHONE_MIX_LOGIN; a false result under BIND_PHONE_AUTH instead
        // opens bind-phone with the modify_phone option.
        if (verified || "RESET_PASSWORD".equals(codeAction)) {
            Intent intent = new Intent(this, ResetPasswordActivity.class);
            intent.putExtra("codeAction", codeAction);
            if ("PHONE_MIX_LOGIN".equals(codeAction)) {
                intent.putExtra("type", type);
            }
            startActivity(intent);
        } else if ("BIND_PHONE_AUTH".equals(codeAction)) {
            AccountAppLike.Companion.getStoreInstance().bindPhone(this, new BindPhoneUiOption(
                    ResourceUtils.getString(R.string.modify_phone), null, "modify_phone", false, false, false));
        }
        finish();
    }

    @Override
    protected EditText getEditText() {
        // Hands the code view's lower input field to BaseLoginActivity.
        return verifyCodeView.getEtDown();
    }

    @Override
    public PageName getPageName() {
        return PageName.ACCOUNT_INPUT_DYNAMIC_CODE;
    }

    public Map<String, Object> getTrackParams() {
        // The three known actions get a map holding type; the event's name arguments are left
        // empty because only its properties are used, and any other action gets an empty immutable
        // map.
        switch (codeAction) {
            case "PHONE_MIX_LOGIN":
            case "RESET_PASSWORD":
            case "BIND_PHONE_AUTH":
                return Analytics.event("", "").with("type", type).properties;
        }
        return Collections.emptyMap();
    }
}
