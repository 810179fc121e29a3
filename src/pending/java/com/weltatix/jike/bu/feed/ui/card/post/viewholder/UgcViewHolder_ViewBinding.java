/*
 * Binds the views shared by UgcViewHolder cards and serves as the base that
 * OriginalPostViewHolder_ViewBinding extends. layContent and layAction are required. The header
 * and divider come from plain findViewById and stay null when a layout omits them. unbind works
 * once and clears all four fields.
 */
package com.weltatix.jike.bu.feed.ui.card.post.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.action.ActionLayoutStub;

public class UgcViewHolder_ViewBinding implements Unbinder {
    private UgcViewHolder target;

    public UgcViewHolder_ViewBinding(UgcViewHolder target, View source) {
        this.target = target;

        // There is no presence check here, so code that uses layUgcHeader or dividerLine must
        // allow for null.
        target.layUgcHeader = source.findViewById(R.id.lay_ugc_header);
        target.layContent = Utils.findRequiredView(source, R.id.lay_content, "field 'layContent'");
        target.layAction = Utils.findRequiredViewAsType(source, R.id.lay_action, "field 'layAction'", ActionLayoutStub.class);
        target.dividerLine = source.findViewById(R.id.divider_line);
    }

    @Override
    @CallSuper
    public void unbind() {
        UgcViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layUgcHeader = null;
        target.layContent = null;
        target.layAction = null;
        target.dividerLine = null;
    }
}
