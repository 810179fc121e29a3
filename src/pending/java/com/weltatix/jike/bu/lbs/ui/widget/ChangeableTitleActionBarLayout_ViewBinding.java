/*
 * Looks up a back button and two title text views in source, stores them on a
 * ChangeableTitleActionBarLayout, and clears them again in unbind.
 */
package com.weltatix.jike.bu.lbs.ui.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class ChangeableTitleActionBarLayout_ViewBinding implements Unbinder {
    private ChangeableTitleActionBarLayout target;

    @UiThread
    public ChangeableTitleActionBarLayout_ViewBinding(ChangeableTitleActionBarLayout target, View source) {
        this.target = target;

        // btnBack is fetched as a plain View with no class check. Both titles must be TextView
        // instances, or the lookup throws.
        target.btnBack = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
        target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
        target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeableTitleActionBarLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target here makes the binding single-use: any later unbind call hits the check
        // above.
        this.target = null;

        target.btnBack = null;
        target.tvFirst = null;
        target.tvSecond = null;
    }
}
