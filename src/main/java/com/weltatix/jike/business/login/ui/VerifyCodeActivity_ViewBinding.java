/*
 * Wires VerifyCodeActivity's state label and code input view to views in the given layout after
 * the base class binding has run, and stores the target.
 */
package com.weltatix.jike.business.login.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.account.ui.widget.VerifyCodeView;

public class VerifyCodeActivity_ViewBinding extends BaseLoginActivity_ViewBinding {
    private VerifyCodeActivity target;


    public VerifyCodeActivity_ViewBinding(VerifyCodeActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, when the id is missing or the
        // view has another type.
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.verifyCodeView = Utils.findRequiredViewAsType(source, R.id.verify_code_view, "field 'verifyCodeView'", VerifyCodeView.class);
    }

}
