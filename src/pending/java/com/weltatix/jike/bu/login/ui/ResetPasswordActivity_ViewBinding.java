/*
 * Binds ResetPasswordActivity's skip view and password input on top of the base login bindings,
 * and clears them before the base ones on unbind.
 */
package com.weltatix.jike.bu.login.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.bu.login.widget.PhonePasswordLoginView;

public final class ResetPasswordActivity_ViewBinding extends BaseLoginActivity_ViewBinding {
    private ResetPasswordActivity target;

    @UiThread
    public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
        // Java requires super to run first, so base fields are set before tvSkip and
        // passwordInputView are looked up.
        super(target, source);
        this.target = target;

        // tvSkip is held as a plain View, so any view type under that id passes.
        target.tvSkip = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip'");
        target.passwordInputView = Utils.findRequiredViewAsType(source, R.id.password_input_view, "field 'passwordInputView'", PhonePasswordLoginView.class);
    }

    @Override
    public void unbind() {
        ResetPasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSkip = null;
        target.passwordInputView = null;

        super.unbind();
    }
}
