/*
 * Fills a MedalViewHolder's medal view, title and time fields from a source view when constructed,
 * and empties them again on unbind.
 */
package com.weltatix.jike.bu.personal.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.bu.personal.widget.MedalView;

public final class MedalViewHolder_ViewBinding implements Unbinder {
    private MedalViewHolder target;

    public MedalViewHolder_ViewBinding(MedalViewHolder target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class makes the lookup throw, so layout mismatches
        // show up when the binding is created.
        target.medalView = Utils.findRequiredViewAsType(source, R.id.medal_view, "field 'medalView'", MedalView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    }

    @Override
    public void unbind() {
        MedalViewHolder target = this.target;
        // The null check guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.medalView = null;
        target.tvTitle = null;
        target.tvTime = null;
    }
}
