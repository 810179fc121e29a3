/*
 * Extends the generic activity binding: its constructor binds the inherited views first, then
 * finds the child root container and the retry text in the source view and stores them on the
 * activity.
 */
package com.weltatix.jike.business.main.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.RgGenericActivity_ViewBinding;

public final class InitErrorLandActivity_ViewBinding extends RgGenericActivity_ViewBinding {
    private InitErrorLandActivity target;

    public InitErrorLandActivity_ViewBinding(InitErrorLandActivity target, View source) {
        super(target, source);

        this.target = target;

        target.layChildRoot = Utils.findRequiredViewAsType(source, R.id.lay_child_root, "field 'layChildRoot'", ViewGroup.class);
        target.tvRetry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'tvRetry'", TextView.class);
    }
}
