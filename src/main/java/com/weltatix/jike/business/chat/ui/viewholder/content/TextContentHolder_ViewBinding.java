/*
 * Binds the tv_text TextView of a TextContentHolder to mTvText and clears it on unbind.
 */
package com.weltatix.jike.business.chat.ui.viewholder.content;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class TextContentHolder_ViewBinding implements Unbinder {
    private TextContentHolder target;

    public TextContentHolder_ViewBinding(TextContentHolder target, View source) {
        this.target = target;

        // Required lookup: a missing id or a non-TextView there fails at bind time.
        target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    }

    @Override
    public void unbind() {
        TextContentHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled on the first unbind, so a second call throws.
        this.target = null;

        target.mTvText = null;
    }
}
