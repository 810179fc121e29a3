/*
 * Adds the password screen's retrieve-password link and combined phone-and-password input to the
 * base login bindings. The parent constructor first binds back, title and subtitle. Both views
 * here are required, so a layout missing either fails at bind time.
 */
package com.weltatix.jike.business.login.ui;

import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.account.ui.widget.PhonePasswordLoginView;

public class LoginWithPhonePasswordActivity_ViewBinding extends BaseLoginActivity_ViewBinding {
    private LoginWithPhonePasswordActivity target;

    public LoginWithPhonePasswordActivity_ViewBinding(LoginWithPhonePasswordActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tvRetrievePassword = Utils.findRequiredView(source, R.id.tv_retrieve_password, "field 'tvRetrievePassword'");
        target.phonePasswordLoginView = Utils.findRequiredViewAsType(source, R.id.phone_password_login_view, "field 'phonePasswordLoginView'", PhonePasswordLoginView.class);
    }
}
