/*
 * Binds VerifyPhoneActivity's phone label, action button and tv_phone_not_use view from the given
 * layout after the base class binding, and stores the target.
 */
package com.weltatix.jike.business.login.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class VerifyPhoneActivity_ViewBinding extends BaseLoginActivity_ViewBinding {
    private VerifyPhoneActivity target;

    public VerifyPhoneActivity_ViewBinding(VerifyPhoneActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvAction'", TextView.class);
        // tvPhoneNotUse is declared as a plain View, so findRequiredView is used with no type
        // check.
        target.tvPhoneNotUse = Utils.findRequiredView(source, R.id.tv_phone_not_use, "field 'tvPhoneNotUse'");
    }
}
