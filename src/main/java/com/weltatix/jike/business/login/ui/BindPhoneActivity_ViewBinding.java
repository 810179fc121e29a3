/*
 * Adds the bind-phone screen's skip button and phone-and-code input to the base login bindings.
 * The parent constructor binds back, title and subtitle first, and both views here are required.
 */
package com.weltatix.jike.business.login.ui;

import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.account.ui.widget.PhoneCodeLoginView;

public class BindPhoneActivity_ViewBinding extends BaseLoginActivity_ViewBinding {
    private BindPhoneActivity target;

    public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tvSkip = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip'");
        target.phoneCodeLoginView = Utils.findRequiredViewAsType(source, R.id.phone_code_login_view, "field 'phoneCodeLoginView'", PhoneCodeLoginView.class);
    }
}
