/*
 * Binds ResetPasswordActivity's skip view and password input from the given layout after the base
 * class binding, and stores the target.
 */
package com.weltatix.jike.business.login.ui;

import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.login.widget.PhonePasswordLoginView;

public class ResetPasswordActivity_ViewBinding extends BaseLoginActivity_ViewBinding {
    private ResetPasswordActivity target;

    public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
        super(target, source);

        this.target = target;

        // mTvSkip is a plain View with no type check, while passwordInputView must be a
        // PhonePasswordLoginView.
        target.mTvSkip = Utils.findRequiredView(source, R.id.tv_skip, "field 'mTvSkip'");
        target.passwordInputView = Utils.findRequiredViewAsType(source, R.id.password_input_view, "field 'passwordInputView'", PhonePasswordLoginView.class);
    }
}
