/*
 * Phone number plus verification code form: the upper row takes the number, the lower row the
 * code, and a get-code view asks for a code. Tapping get-code disables it and passes the country
 * code view and phone field to LoginViewHelper.checkPhone with a success and a countdown-end
 * callback. On success the view is re-enabled and the host's GetCodeClickListener receives a
 * callback; invoking it logs the send, shows a toast and starts the countdown. The main action
 * checks the phone, then the code, and only then notifies actionClickListener.
 */
package com.weltatix.jike.business.login.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.weltatix.jike.R;
import com.weltatix.jike.analytics.Analytics;
import com.weltatix.jike.util.ColorUtil;
import com.weltatix.jike.core.CoreActivity;
import com.weltatix.jike.core.listener.SimpleTextWatcher;
import com.weltatix.jike.core.toast.ToastUtil;
import com.weltatix.jike.core.util.ActivityUtil;
import com.weltatix.jike.core.util.ResourceUtils;
import com.weltatix.jike.ui.activity.RgGenericActivity;

import io.reactivex.c.f;

import java.util.Locale;

import kotlin.s;

public class PhoneCodeLoginView extends PhoneLoginView {
    /**
     * Assigned in setupView while the base constructor runs; it has no initializer, which would
     * otherwise overwrite it once that constructor returns.
     */
    TextView getCodeView;
    protected GetCodeClickListener getCodeListener;

    /**
     * True until the first send, so only that send is tracked with is_first true.
     */
    private boolean firstSend = true;

    public PhoneCodeLoginView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhoneCodeLoginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public void setGetCodeClickListener(GetCodeClickListener getCodeClickListener) {
        this.getCodeListener = getCodeClickListener;
    }

    @Override
    protected void setupView(AttributeSet attrs) {
        getCodeView = (TextView) findViewById(R.id.tv_get_code);
        assert this.upEditText != null;
        this.upEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Re-setting the label as a plain String drops any styled spans left by the
                // countdown, so the color set next covers the whole label: light gray for a blank
                // number, blue otherwise.
                if (getCodeView.isClickable()) {
                    getCodeView.setText(getCodeView.getText().toString());
                    getCodeView.setTextColor(ContextCompat.getColor(getContext(), TextUtils.isEmpty(upEditText.getText().toString().trim()) ? R.color.jike_text_light_gray : R.color.jike_blue));
                }
                // The enabled state follows the trimmed phone text even while the view isn't
                // clickable.
                getCodeView.setEnabled(!TextUtils.isEmpty(upEditText.getText().toString().trim()));
            }
        });
        com.b.a.b.b_2.c(getCodeView).b((f<Object>) this::handleAction).m();
    }

    private void handleAction(Object unused) throws Exception {
        // Disabled first so repeated taps can't start another request; onRequestSuccess or
        // onCountdownEnd enables it again.
        getCodeView.setEnabled(false);
        LoginViewHelper.checkPhone(countryCodeView, upEditText,
                () -> onRequestSuccess(),
                () -> onCountdownEnd());
    }

    /**
     * Sending is left to the host: the code is tracked, announced and counted down only when the
     * listener invokes the callback it receives. With no listener set, sendVerifyCode never runs.
     */
    private Object onRequestSuccess() {
        getCodeView.setEnabled(true);
        if (getCodeListener != null) {
            getCodeListener.onClick(() -> onResendRequested());
        }
        return s.a;
    }

    private Object onResendRequested() {
        sendVerifyCode();
        return s.a;
    }

    private Object onCountdownEnd() {
        getCodeView.setEnabled(true);
        return s.a;
    }

    // Button label: retry text when the countdown is over, else the remaining seconds
    private String countdownText(int remain) {
        String blue = ColorUtil.colorString(R.color.jike_blue);
        String gray = ColorUtil.colorString(R.color.jike_text_light_gray);
        // Example: remain 42 gives a gray "42s" label; remain 0 gives the retry label, blue when
        // the view is enabled and gray when it is not.
        if (remain == 0) {
            if (getCodeView.isEnabled()) {
                return String.format("<font color=\"%s\">重新获取</font>", blue);
            } else {
                return String.format("<font color=\"%s\">重新获取</font>", gray);
            }
        } else {
            return String.format(Locale.CHINA, "<font color=\"%s\">%ds</font>", gray, remain);
        }
    }

    private void sendVerifyCode() {
        // The hosting activity must be an RgGenericActivity here and a CoreActivity below, or
        // these casts throw ClassCastException.
        String source = ((RgGenericActivity) ActivityUtil.getActivity(getContext())).getPageName();
        Analytics.track(Analytics.event("account_dynamic_code", source)
                .param("is_first", Boolean.valueOf(firstSend)));
        // Cleared after tracking so every later resend reports is_first false.
        firstSend = false;

        ToastUtil.show(ResourceUtils.getString(R.string.code_send_to, getCountryCode(), getPhone()));
        // countdownText is handed over as the label builder for each remaining-seconds value.
        LoginViewHelper.startCountdown((CoreActivity) ActivityUtil.getActivity(getContext()),
                getCodeView, remain -> countdownText((int) remain));
        if (this.downEditText != null) {
            // Focus moves to the code row so the user can type the code right away.
            this.downEditText.requestFocus();
        }
    }

    protected void onAction() {
        // Only a success callback is given: onPhoneVerify then checks the code, and
        // actionClickListener is notified only if that check calls back too.
        LoginViewHelper.checkPhone(countryCodeView, upEditText,
                () -> onPhoneVerify(), null);
    }

    private Object onPhoneVerify() {
        LoginViewHelper.checkCode(downEditText, () -> notifyActionClick());
        return s.a;
    }

    private Object notifyActionClick() {
        if (actionClickListener != null) {
            actionClickListener.onClick();
        }
        return s.a;
    }

    public String getVerifyCode() {
        assert this.downEditText != null;
        // Trimmed, so surrounding spaces never become part of the code.
        return this.downEditText.getText().toString().trim();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_phone_code_login;
    }
}
