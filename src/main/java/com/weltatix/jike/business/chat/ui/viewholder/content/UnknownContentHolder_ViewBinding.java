/*
 * Binds the tv_upgrade TextView and the lay_container RelativeLayout of an UnknownContentHolder to
 * its fields and clears both on unbind.
 */
package com.weltatix.jike.business.chat.ui.viewholder.content;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class UnknownContentHolder_ViewBinding implements Unbinder {
    private UnknownContentHolder target;

    public UnknownContentHolder_ViewBinding(UnknownContentHolder target, View source) {
        this.target = target;

        // Both views are required, so a missing id or a wrong view type fails at bind time rather
        // than on first use.
        target.tvUpgrade = Utils.findRequiredViewAsType(source, R.id.tv_upgrade, "field 'tvUpgrade'", TextView.class);
        target.layContainer = Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'layContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        UnknownContentHolder target = this.target;
        // target is nulled on the first unbind, so calling it again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUpgrade = null;
        target.layContainer = null;
    }
}
