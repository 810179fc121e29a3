package com.weltatix.jike.bu.feed.ui.section;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class SectionHeaderViewHolder_ViewBinding implements Unbinder {

    public SectionHeaderViewHolder_ViewBinding(final SectionHeaderViewHolder sectionHeaderViewHolder,View view) {
        // Every lookup is required, so a layout lacking any of these ids fails during binding.
        sectionHeaderViewHolder.layContainer = Utils.findRequiredView(view, 2131296731, "field 'layContainer'");
        sectionHeaderViewHolder.tvTitle = Utils.findRequiredViewAsType(view, 2131297434, "field 'tvTitle'", TextView.class);
        sectionHeaderViewHolder.expandMenu = Utils.findRequiredView(view, 2131296491, "field 'expandMenu'");
        // ivMenu and tvMenu are type-checked; layContainer and expandMenu stay plain views.
        sectionHeaderViewHolder.ivMenu = Utils.findRequiredViewAsType(view, 2131296597, "field 'ivMenu'", ImageView.class);
        sectionHeaderViewHolder.tvMenu = Utils.findRequiredViewAsType(view, 2131297374, "field 'tvMenu'", TextView.class);
    }
}
