/*
 * Binds the comment text and the ReferLayout of PersonalUpdateReferViewHolder by id after the
 * parent binding. Both lookups are required and typed and fail with the field's name if the id is
 * absent.
 */
package com.weltatix.jike.business.personalupdate.ui.viewholder;

import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.refer.ReferLayout;
import com.weltatix.jike.view.widget.CollapseTextView;

public class PersonalUpdateReferViewHolder_ViewBinding extends PersonalUpdateBaseViewHolder_ViewBinding {
    private PersonalUpdateReferViewHolder target;

    public PersonalUpdateReferViewHolder_ViewBinding(PersonalUpdateReferViewHolder target, View source) {
        super(target, source);

        this.target = target;

        target.ctActionContent = Utils.findRequiredViewAsType(source, R.id.ct_action_content, "field 'ctActionContent'", CollapseTextView.class);
        // The lookup uses the raw ReferLayout class, so the generic T is not checked here.
        target.personalUpdateRefer = Utils.findRequiredViewAsType(source, R.id.lay_refer, "field 'personalUpdateRefer'", ReferLayout.class);
    }
}
