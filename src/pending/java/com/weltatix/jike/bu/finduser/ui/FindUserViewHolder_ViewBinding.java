/*
 * Extends AbsUserViewHolder_ViewBinding, so the base class binds its own fields first. This class
 * then looks up layContent as a GradualLinearLayout and ivClose as a plain View in the same root
 * view.
 */
package com.weltatix.jike.bu.finduser.ui;

import com.weltatix.jike.R;
import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.bu.user.ui.AbsUserViewHolder_ViewBinding;
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout;

public class FindUserViewHolder_ViewBinding extends AbsUserViewHolder_ViewBinding {

    public FindUserViewHolder_ViewBinding(final FindUserViewHolder findUserViewHolder,View view) {
        // This class adds no unbind, so clearing follows the inherited one.
        super(findUserViewHolder,view);
        findUserViewHolder.layContent = Utils.findRequiredViewAsType(view, R.id.layContent, "field 'layContent'", GradualLinearLayout.class);
        findUserViewHolder.ivClose = Utils.findRequiredView(view, R.id.ivClose, "field 'ivClose'");
    }
}
