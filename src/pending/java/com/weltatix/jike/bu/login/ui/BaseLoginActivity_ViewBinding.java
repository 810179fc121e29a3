/*
 * Fills the back, title and subtitle fields of a login activity from its source view and nulls
 * them on unbind. The back view is required, while title and subtitle are optional, so layouts
 * without them still bind.
 */
package com.weltatix.jike.bu.login.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

/**
 * Not final, because the login activity bindings extend it and call its constructor and unbind.
 */
public class BaseLoginActivity_ViewBinding implements Unbinder {
    /**
     * Separate from any subclass's own target, so this null check guards only the three base
     * fields.
     */
    private BaseLoginActivity target;

    @UiThread
    public BaseLoginActivity_ViewBinding(BaseLoginActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        // Left null when the layout has no tv_title; tv_subtitle below works the same way.
        target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSubtitle = Utils.findOptionalViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseLoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvSubtitle = null;
    }
}
