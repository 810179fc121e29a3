/*
 * Fills the three view fields of PersonalUpdateSectionViewHolder from its item view by id and
 * clears them again on unbind. A required lookup throws an exception naming the field when its
 * view is missing. After the first call, unbind does nothing, because it drops its target
 * reference before clearing the fields.
 */
package com.weltatix.jike.business.personalupdate.ui.viewholder;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class PersonalUpdateSectionViewHolder_ViewBinding implements Unbinder {
    private PersonalUpdateSectionViewHolder target;

    public PersonalUpdateSectionViewHolder_ViewBinding(PersonalUpdateSectionViewHolder target, View source) {
        this.target = target;

        target.ivMenu = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivMenu'");
        target.layContainer = Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'layContainer'", ViewGroup.class);
        target.layMore = Utils.findRequiredView(source, R.id.lay_more, "field 'layMore'");
    }

    @Override
    public void unbind() {
        PersonalUpdateSectionViewHolder target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        target.ivMenu = null;
        target.layContainer = null;
        target.layMore = null;
    }
}
