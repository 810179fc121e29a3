/*
 * Binds the toolbar action TextView of a ScanActivity after RgGenericActivity_ViewBinding has
 * bound its views from the same source, and adds no unbind step of its own.
 */
package com.weltatix.jike.business.scan;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.RgGenericActivity_ViewBinding;

public final class ScanActivity_ViewBinding extends RgGenericActivity_ViewBinding {
    private ScanActivity target;

    public ScanActivity_ViewBinding(ScanActivity target, View source) {
        super(target, source);
        this.target = target;

        target.tvToolbarAction = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_action, "field 'tvToolbarAction'", TextView.class);
    }
}
