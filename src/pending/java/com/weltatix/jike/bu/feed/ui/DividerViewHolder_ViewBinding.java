/*
 * Fills DividerViewHolder.tvContent from the item view by R.id.tv_content and nulls it on unbind.
 * Construction throws if that view is missing or is not a TextView, and a second unbind throws
 * IllegalStateException.
 */
package com.weltatix.jike.bu.feed.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class DividerViewHolder_ViewBinding implements Unbinder {
    private DividerViewHolder target;

    public DividerViewHolder_ViewBinding(DividerViewHolder target, View source) {
        this.target = target;

        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DividerViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
    }
}
