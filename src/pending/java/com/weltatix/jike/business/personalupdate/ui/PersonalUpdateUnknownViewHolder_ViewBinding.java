/*
 * Adds the unknown-type block to the base binding; the block is looked up as a plain View, so no
 * type check is made.
 */
package com.weltatix.jike.business.personalupdate.ui;

import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;

/**
 * 不可识别的个人动态
 */

public class PersonalUpdateUnknownViewHolder_ViewBinding extends PersonalUpdateViewHolder_ViewBinding {
    private PersonalUpdateUnknownViewHolder target;

    public PersonalUpdateUnknownViewHolder_ViewBinding(PersonalUpdateUnknownViewHolder target, View source) {
        super(target, source);
        this.target = target;

        target.mLayUnknown = Utils.findRequiredView(source, R.id.lay_unknown, "field 'mLayUnknown'");
    }
}
