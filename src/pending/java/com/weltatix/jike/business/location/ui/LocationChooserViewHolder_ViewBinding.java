/*
 * Binds a location list item's title, choose area and name from a source view into the holder's
 * fields, and unbind clears those fields again; each binding can be unbound only once.
 */
package com.weltatix.jike.business.location.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class LocationChooserViewHolder_ViewBinding implements Unbinder {
    private LocationChooserViewHolder target;

    public LocationChooserViewHolder_ViewBinding(LocationChooserViewHolder target, View source) {
        this.target = target;

        target.tvLetterTitle = Utils.findRequiredViewAsType(source, R.id.tv_letter_title, "field 'tvLetterTitle'", TextView.class);
        // layChoose is bound as a plain View with no type check. The other two must be TextViews.
        target.layChoose = Utils.findRequiredView(source, R.id.lay_choose, "field 'layChoose'");
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    }

    @Override
    public void unbind() {
        LocationChooserViewHolder target = this.target;
        // A second unbind call throws, because the first one has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each bound field is nulled so the holder keeps no references to its views.
        target.tvLetterTitle = null;
        target.layChoose = null;
        target.tvName = null;
    }
}
