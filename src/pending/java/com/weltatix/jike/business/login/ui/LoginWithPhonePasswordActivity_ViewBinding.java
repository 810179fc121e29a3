package com.weltatix.jike.business.login.ui;

import android.view.View;

import butterknife.a.b_2;

import com.weltatix.jike.R;
import com.weltatix.jike.business.login.widget.PhonePasswordLoginView;

/**
 * Binds the retrieve-password link and the phone/password form after the shared back, title and
 * subtitle views from super.
 */
public class LoginWithPhonePasswordActivity_ViewBinding extends BaseLoginActivity_ViewBinding {
    private LoginWithPhonePasswordActivity target;

    public LoginWithPhonePasswordActivity_ViewBinding(LoginWithPhonePasswordActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tvRetrievePassword = b_2.a(source, R.id.tv_retrieve_password, "field 'tvRetrievePassword'");
        target.phonePasswordLoginView = b_2.b(source, R.id.phone_password_login_view, "field 'phonePasswordLoginView'", PhonePasswordLoginView.class);
    }
}
