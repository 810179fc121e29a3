/*
 * Butter Knife binding for the repost screen: the parent binding runs first, then the create
 * layout and the reference view are looked up by id in the source and assigned to the activity's
 * fields. Both lookups are required, so a layout lacking either id makes construction fail.
 */
package com.weltatix.jike.business.personalupdate.create.ui;

import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.personalupdate.create.ui.widget.CreatePersonalUpdateLayout;
import com.weltatix.jike.ui.activity.JActivity_ViewBinding;
import com.weltatix.jike.view.bind.DataBindable;

public class RepostPersonalUpdateActivity_ViewBinding extends JActivity_ViewBinding {
    private RepostPersonalUpdateActivity target;

    public RepostPersonalUpdateActivity_ViewBinding(RepostPersonalUpdateActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mLayCreatePu = Utils.findRequiredViewAsType(source, R.id.lay_create_personal_update, "field 'mLayCreatePu'", CreatePersonalUpdateLayout.class);
        target.mLayPersonalUpdateRefer = Utils.findRequiredViewAsType(source, R.id.lay_refer, "field 'mLayPersonalUpdateRefer'", DataBindable.class);
    }
}
