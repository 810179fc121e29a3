/*
 * Binds the fragment's toolbar and new-update avatar image after the list-fragment parent binding
 * has run, storing both in the fragment's fields.
 */
package com.weltatix.jike.business.personalupdate.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.fragment.RgListFragment_ViewBinding;

public final class PersonalUpdateFragment_ViewBinding extends RgListFragment_ViewBinding {
    private PersonalUpdateFragment target;

    public PersonalUpdateFragment_ViewBinding(PersonalUpdateFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup requires the id to be present and the view to be of the named type;
        // otherwise ButterKnife throws before the fragment ever uses the field.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.ivNewPersonalUpdateAvatar = Utils.findRequiredViewAsType(source, R.id.iv_new_personal_update_avatar, "field 'ivNewPersonalUpdateAvatar'", ImageView.class);
    }
}
