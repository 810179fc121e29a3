/*
 * Connects an IndustryViewHolder to its row views: the content container, the industry name and
 * the right icon. unbind clears those three fields and may succeed only once.
 */
package com.weltatix.jike.business.personal.ui;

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

        // Lookups are required and typed, so a missing id or a view of another class throws when
        // the binding is created.
        target.layContent = Utils.findRequiredViewAsType(source, R.id.lay_content, "field 'layContent'", ViewGroup.class);
        target.industryName = Utils.findRequiredViewAsType(source, R.id.tv_industry_name, "field 'industryName'", TextView.class);
        target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        IndustryViewHolder target = this.target;
        // Calling unbind a second time throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layContent = null;
        target.industryName = null;
        target.ivRightIcon = null;
    }
}
