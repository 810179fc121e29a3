/*
 * Shared base for the phone-number forms. It adds a country code view that, when tapped, opens
 * LoginActivity through RouterRequest and writes the returned code into itself. getCountryCode and
 * getPhone read the current code and number for subclasses and hosts.
 */
package com.weltatix.jike.business.login.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.weltatix.jike.R;
import com.weltatix.jike.business.login.ui.LoginActivity;
import com.weltatix.jike.core.router.request.RouterRequest;
import com.weltatix.jike.core.util.ActivityUtil;
import com.weltatix.jike.global.Navigator;

import io.reactivex.c.f;

public abstract class PhoneLoginView extends LoginInputView {

    /**
     * Field initializers run after the base constructor returns, so the layout is already inflated
     * here; during setupView this field is still null.
     */
    protected TextView countryCodeView = (TextView) findViewById(R.id.tv_country_code);

    public PhoneLoginView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhoneLoginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registered here rather than in setupView because countryCodeView is only assigned after
        // super returns.
        com.b.a.b.b_2.c(countryCodeView).e((f<Object>) this::handleAction);
    }

    private void handleAction(Object unused) throws Exception {
        new RouterRequest((AppCompatActivity) ActivityUtil.findActivity(getContext()))
                .withIntent(Navigator.createIntent(getContext(), LoginActivity.class))
                .onResult(this::onCountryCodeSelected)
                .start();
    }

    private void onCountryCodeSelected(Bundle bundle) throws Exception {
        // The result Bundle carries the chosen code under the key "data".
        String countryCode = bundle.getString("data");
        countryCodeView.setText(countryCode);
    }

    public String getCountryCode() {
        return countryCodeView.getText().toString();
    }

    public String getPhone() {
        assert upEditText != null;
        // Spaces are removed, so "138 0013 8000" becomes "13800138000".
        return upEditText.getText().toString().replace(" ", "");
    }
}
