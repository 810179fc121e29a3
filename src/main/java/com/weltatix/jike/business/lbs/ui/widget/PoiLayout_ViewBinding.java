/*
 * Binds PoiLayout's icon and name fields from the source view and nulls them again on unbind; each
 * binding can be unbound only once.
 */
package com.weltatix.jike.business.lbs.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class PoiLayout_ViewBinding implements Unbinder {
    private PoiLayout target;

    public PoiLayout_ViewBinding(PoiLayout target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type.
        target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    }

    @Override
    public void unbind() {
        PoiLayout target = this.target;
        // target is cleared just below, so a second unbind call reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLocation = null;
        target.tvName = null;
    }
}
