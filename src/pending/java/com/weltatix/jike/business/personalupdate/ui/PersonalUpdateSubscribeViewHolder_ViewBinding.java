/*
 * Adds to the topics binding a second lookup of the topic list view, assigned to the field that
 * the subscribe holder declares itself.
 */
package com.weltatix.jike.business.personalupdate.ui;

import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.TopicsReferLayout;

public class PersonalUpdateSubscribeViewHolder_ViewBinding extends PersonalUpdateTopicsViewHolder_ViewBinding {
    private PersonalUpdateSubscribeViewHolder target;

    public PersonalUpdateSubscribeViewHolder_ViewBinding(PersonalUpdateSubscribeViewHolder target, View source) {
        super(target, source);
        this.target = target;

        // The parent constructor has already set the inherited field; this line sets the
        // subclass's own field to the same view.
        target.mTopicsRefer = Utils.findRequiredViewAsType(source, R.id.topics_refer, "field 'mTopicsRefer'", TopicsReferLayout.class);
    }
}
