/*
 * Copies the search history row's text, close area and close icon into the holder's fields, then
 * nulls them again on unbind. The constructor fills the fields once, and unbind may run only once
 * after that.
 */
package com.weltatix.jike.business.search.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

/**
 * All three ids are required, so a search history layout missing any of them fails when the holder
 * is created.
 */
public class SearchHistoryViewHolder_ViewBinding<T extends SearchHistoryViewHolder> implements Unbinder {
    protected T target;

    public SearchHistoryViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        // The close area is looked up as a plain View with no cast, so any view type carrying this
        // id fits.
        target.layClose = Utils.findRequiredView(source, R.id.lay_close, "field 'layClose'");
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvContent = null;
        target.layClose = null;
        target.ivClose = null;
        // Dropping the holder reference marks this binding as spent.
        this.target = null;
    }

}
