/*
 * Adds the code login screen's password link and phone input to the base login bindings, after the
 * parent constructor has bound back, title and subtitle. Both views here must exist in the layout.
 */
package com.weltatix.jike.business.login.ui;

import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.account.ui.widget.PhoneInputView;

public class LoginWithPhoneCodeActivity_ViewBinding extends BaseLoginActivity_ViewBinding {
    private LoginWithPhoneCodeActivity target;

    public LoginWithPhoneCodeActivity_ViewBinding(LoginWithPhoneCodeActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tvLoginWithPhonePassword = Utils.findRequiredView(source, R.id.tv_login_with_phone_password, "field 'tvLoginWithPhonePassword'");
        target.phoneInputView = Utils.findRequiredViewAsType(source, R.id.phone_input_view, "field 'phoneInputView'", PhoneInputView.class);
    }
}
