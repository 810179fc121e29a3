/*
 * Extends the base login binding with AccountInputDynamicCodeActivity's state label and code-entry
 * view. The base constructor binds its own fields first, and unbind clears these two before
 * delegating.
 */
package com.weltatix.jike.bu.login.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.bu.login.widget.VerifyCodeView;

public final class AccountInputDynamicCodeActivity_ViewBinding extends BaseLoginActivity_ViewBinding {
    private AccountInputDynamicCodeActivity target;

    @UiThread
    public AccountInputDynamicCodeActivity_ViewBinding(AccountInputDynamicCodeActivity target, View source) {
        super(target, source);
        // This class keeps its own target reference, separate from the base binding's, so each
        // level guards its own unbind.
        this.target = target;

        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.verifyCodeView = Utils.findRequiredViewAsType(source, R.id.verify_code_view, "field 'verifyCodeView'", VerifyCodeView.class);
    }

    @Override
    public void unbind() {
        AccountInputDynamicCodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvState = null;
        target.verifyCodeView = null;

        // Called last, so base fields are released after the subclass fields, the reverse of
        // construction order.
        super.unbind();
    }
}
