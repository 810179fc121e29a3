/*
 * Adds AccountSafetyVerificationActivity's phone, action and phone-not-in-use views on top of the
 * fields that BaseLoginActivity_ViewBinding binds.
 */
package com.weltatix.jike.bu.login.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class AccountSafetyVerificationActivity_ViewBinding extends BaseLoginActivity_ViewBinding {
    private AccountSafetyVerificationActivity target;

    @UiThread
    public AccountSafetyVerificationActivity_ViewBinding(AccountSafetyVerificationActivity target, View source) {
        super(target, source);
        this.target = target;

        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvAction = Utils.findRequiredViewAsType(source, R.id.tvAction, "field 'tvAction'", TextView.class);
        // tvPhoneNotUse is held as a plain View, so only the presence of the id is checked, not
        // its class.
        target.tvPhoneNotUse = Utils.findRequiredView(source, R.id.tv_phone_not_use, "field 'tvPhoneNotUse'");
    }

    @Override
    public void unbind() {
        AccountSafetyVerificationActivity target = this.target;
        // The guard runs before super.unbind, so a second call stops here and never reaches the
        // base class.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPhone = null;
        target.tvAction = null;
        target.tvPhoneNotUse = null;

        // The base unbind runs only after this class has nulled its own three fields.
        super.unbind();
    }
}
