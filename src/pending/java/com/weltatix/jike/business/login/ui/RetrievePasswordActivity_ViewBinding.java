/*
 * Binds RetrievePasswordActivity's single phone-code view after the base binding, and fails if
 * R.id.phone_code_login_view is missing or is not a PhoneCodeLoginView.
 */
package com.weltatix.jike.business.login.ui;

import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.login.widget.PhoneCodeLoginView;

public class RetrievePasswordActivity_ViewBinding extends BaseLoginActivity_ViewBinding {
    private RetrievePasswordActivity target;

    public RetrievePasswordActivity_ViewBinding(RetrievePasswordActivity target, View source) {
        super(target, source);

        this.target = target;

        target.phoneCodeLoginView = Utils.findRequiredViewAsType(source, R.id.phone_code_login_view, "field 'phoneCodeLoginView'", PhoneCodeLoginView.class);
    }
}
