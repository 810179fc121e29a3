/*
 * Resolves the content layout, industry name text and right icon of an IndustryViewHolder from a
 * source view and assigns them to the holder; unbind reverses this once.
 */
package com.weltatix.jike.bu.personal.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class IndustryViewHolder_ViewBinding implements Unbinder {
    private IndustryViewHolder target;

    public IndustryViewHolder_ViewBinding(IndustryViewHolder target, View source) {
        this.target = target;

        // layContent only needs to be some ViewGroup, so any container type in the layout
        // satisfies the cast.
        target.layContent = Utils.findRequiredViewAsType(source, R.id.lay_content, "field 'layContent'", ViewGroup.class);
        target.industryName = Utils.findRequiredViewAsType(source, R.id.industry_name, "field 'industryName'", TextView.class);
        target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        IndustryViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A second unbind finds target null and throws.
        this.target = null;

        target.layContent = null;
        target.industryName = null;
        target.ivRightIcon = null;
    }
}
