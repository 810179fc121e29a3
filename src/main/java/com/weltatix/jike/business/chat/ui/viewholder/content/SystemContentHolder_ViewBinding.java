/*
 * Binds the tv_message TextView of a SystemContentHolder to mTvMessage and clears it on unbind.
 */
package com.weltatix.jike.business.chat.ui.viewholder.content;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class SystemContentHolder_ViewBinding implements Unbinder {
    private SystemContentHolder target;

    public SystemContentHolder_ViewBinding(SystemContentHolder target, View source) {
        this.target = target;

        // The view is required, so a missing id or a non-TextView there fails at bind time.
        target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        SystemContentHolder target = this.target;
        // target is nulled on the first unbind, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvMessage = null;
    }
}
