/*
 * Adds the menu button lookup on top of the topics binding, whose constructor fills the base views
 * and the topic list before ivMenu is set here.
 */
package com.weltatix.jike.business.personalupdate.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class PersonalUpdateCustomTopicCreatedViewHolder_ViewBinding extends PersonalUpdateTopicsViewHolder_ViewBinding {
    private PersonalUpdateCustomTopicCreatedViewHolder target;

    public PersonalUpdateCustomTopicCreatedViewHolder_ViewBinding(PersonalUpdateCustomTopicCreatedViewHolder target, View source) {
        super(target, source);
        this.target = target;

        // Required lookup; it throws if the layout lacks iv_menu or if that view is not an
        // ImageView.
        target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    }
}
