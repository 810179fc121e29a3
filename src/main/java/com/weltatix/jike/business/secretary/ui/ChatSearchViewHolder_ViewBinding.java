/*
 * Binds ChatSearchViewHolder's single tvDown field, which must exist as a TextView, and clears it
 * in unbind. A second unbind throws because the first one sets target to null.
 */
package com.weltatix.jike.business.secretary.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class ChatSearchViewHolder_ViewBinding implements Unbinder {
    private ChatSearchViewHolder target;

    public ChatSearchViewHolder_ViewBinding(ChatSearchViewHolder target, View source) {
        this.target = target;

        target.tvDown = Utils.findRequiredViewAsType(source, R.id.tv_down, "field 'tvDown'", TextView.class);
    }

    @Override
    public void unbind() {
        ChatSearchViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDown = null;
    }
}
