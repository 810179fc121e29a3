/*
 * Fills the row holder's name, address and check-mark views from the item view, and nulls them on
 * unbind.
 */
package com.weltatix.jike.business.lbs.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class SearchPoiViewHolder_ViewBinding implements Unbinder {
    private SearchPoiViewHolder target;

    public SearchPoiViewHolder_ViewBinding(SearchPoiViewHolder target, View source) {
        this.target = target;

        // Required typed lookups throw when a row layout lacks one of these ids or has another
        // view type.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.ivChosen = Utils.findRequiredViewAsType(source, R.id.iv_chosen, "field 'ivChosen'", ImageView.class);
    }

    @Override
    public void unbind() {
        SearchPoiViewHolder target = this.target;
        // Nulling target first makes a repeated unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvAddress = null;
        target.ivChosen = null;
    }
}
