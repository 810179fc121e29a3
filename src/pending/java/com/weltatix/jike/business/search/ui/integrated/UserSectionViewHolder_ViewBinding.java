/*
 * Binds the ViewGroup with id layContainer into a UserSectionViewHolder's layContainer field on
 * construction and clears it in unbind, and a repeated unbind throws.
 */
package com.weltatix.jike.business.search.ui.integrated;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class UserSectionViewHolder_ViewBinding implements Unbinder {
    private UserSectionViewHolder target;

    public UserSectionViewHolder_ViewBinding(UserSectionViewHolder target, View view) {
        this.target = target;

        // Looks up id layContainer, the same id that SearchStartPageFragment_ViewBinding uses.
        target.layContainer = Utils.findRequiredViewAsType(view, R.id.layContainer, "field 'layContainer'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        UserSectionViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layContainer = null;
    }
}
