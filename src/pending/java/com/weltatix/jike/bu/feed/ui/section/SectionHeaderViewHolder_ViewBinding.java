/*
 * Binds five views of a section header layout into the holder's fields, keeping the holder as
 * target so that unbind can later null target and then each of those fields.
 */
package com.weltatix.jike.bu.feed.ui.section;

import com.weltatix.jike.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class SectionHeaderViewHolder_ViewBinding implements Unbinder {

    private SectionHeaderViewHolder target;

    public SectionHeaderViewHolder_ViewBinding(final SectionHeaderViewHolder sectionHeaderViewHolder,View view) {
        this.target = sectionHeaderViewHolder;
        // Every lookup is required, so a layout lacking any of these ids fails during binding.
        sectionHeaderViewHolder.layContainer = Utils.findRequiredView(view, R.id.layContainer, "field 'layContainer'");
        sectionHeaderViewHolder.tvTitle = Utils.findRequiredViewAsType(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        sectionHeaderViewHolder.expandMenu = Utils.findRequiredView(view, R.id.expandMenu, "field 'expandMenu'");
        // ivMenu and tvMenu are type-checked; layContainer and expandMenu stay plain views.
        sectionHeaderViewHolder.ivMenu = Utils.findRequiredViewAsType(view, R.id.ivMenu, "field 'ivMenu'", ImageView.class);
        sectionHeaderViewHolder.tvMenu = Utils.findRequiredViewAsType(view, R.id.tvMenu, "field 'tvMenu'", TextView.class);
    }

    @Override
    public void unbind() {
        SectionHeaderViewHolder target = this.target;
        // A second unbind finds target already null and throws, rather than clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means any later unbind call is caught by the check
        // above.
        this.target = null;

        target.layContainer = null;
        target.tvTitle = null;
        target.expandMenu = null;
        target.ivMenu = null;
        target.tvMenu = null;
    }
}
