/*
 * Binds RetrievePasswordActivity's single phone-and-code input view after the base login bindings,
 * and clears it before delegating to the base unbind.
 */
package com.weltatix.jike.bu.login.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.bu.login.widget.PhoneCodeLoginView;

public final class RetrievePasswordActivity_ViewBinding extends BaseLoginActivity_ViewBinding {
    private RetrievePasswordActivity target;

    @UiThread
    public RetrievePasswordActivity_ViewBinding(RetrievePasswordActivity target, View source) {
        super(target, source);
        this.target = target;

        // Throws at construction if the layout lacks this id or the view there is not a
        // PhoneCodeLoginView.
        target.phoneCodeLoginView = Utils.findRequiredViewAsType(source, R.id.phone_code_login_view, "field 'phoneCodeLoginView'", PhoneCodeLoginView.class);
    }

    @Override
    public void unbind() {
        RetrievePasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A repeat unbind stops at the check above and never calls super.unbind.
        this.target = null;

        target.phoneCodeLoginView = null;

        super.unbind();
    }
}
