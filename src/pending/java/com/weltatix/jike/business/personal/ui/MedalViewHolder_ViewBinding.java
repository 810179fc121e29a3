/*
 * Fills the three view fields of a MedalViewHolder from the row's source view when constructed.
 * unbind nulls them again. Between the two calls the binding holds the holder in target.
 */
package com.weltatix.jike.business.personal.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.personal.widget.MedalView;

/**
 * Implements Unbinder itself. The fields stay set until unbind is called.
 */
public final class MedalViewHolder_ViewBinding implements Unbinder {
    private MedalViewHolder target;

    public MedalViewHolder_ViewBinding(MedalViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the row or the view is not of the
        // given class, so a layout change breaks construction.
        target.medalView = Utils.findRequiredViewAsType(source, R.id.medal_view, "field 'medalView'", MedalView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    }

    @Override
    public void unbind() {
        MedalViewHolder target = this.target;
        // A second unbind throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.medalView = null;
        target.tvTitle = null;
        target.tvTime = null;
    }
}
