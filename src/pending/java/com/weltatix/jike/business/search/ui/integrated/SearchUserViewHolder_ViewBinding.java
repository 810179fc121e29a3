/*
 * Binds the holder's lay_container view by id from the source view as a ViewGroup, failing if it
 * is missing. unbind nulls the field and the target, and a second unbind throws
 * IllegalStateException.
 */
package com.weltatix.jike.business.search.ui.integrated;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class SearchUserViewHolder_ViewBinding implements Unbinder {
    private SearchUserViewHolder target;

    public SearchUserViewHolder_ViewBinding(SearchUserViewHolder target, View source) {
        this.target = target;

        target.mLayContainer = Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'mLayContainer'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        SearchUserViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayContainer = null;
    }
}
