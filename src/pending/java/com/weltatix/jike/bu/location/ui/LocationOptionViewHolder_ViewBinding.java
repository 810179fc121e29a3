/*
 * Fills a LocationOptionViewHolder's letter title, choose area, name and divider fields from the
 * item view and clears them on unbind.
 */
package com.weltatix.jike.bu.location.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class LocationOptionViewHolder_ViewBinding implements Unbinder {
    private LocationOptionViewHolder target;

    @UiThread
    public LocationOptionViewHolder_ViewBinding(LocationOptionViewHolder target, View source) {
        this.target = target;

        target.tvLetterTitle = Utils.findRequiredViewAsType(source, R.id.tv_letter_title, "field 'tvLetterTitle'", TextView.class);
        // layChoose and dividerLine are kept as plain Views, so only their presence is checked.
        // The two text fields must also be TextView instances.
        target.layChoose = Utils.findRequiredView(source, R.id.lay_choose, "field 'layChoose'");
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.dividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        LocationOptionViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Once target is null the binding cannot be reused; a second unbind throws before any
        // field is touched.
        this.target = null;

        target.tvLetterTitle = null;
        target.layChoose = null;
        target.tvName = null;
        target.dividerLine = null;
    }
}
