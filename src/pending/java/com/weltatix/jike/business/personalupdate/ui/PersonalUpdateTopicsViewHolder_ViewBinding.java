/*
 * Adds the topic list view to the base personal-update binding. Subclass bindings chain through
 * this constructor, so the base fields and mTopicsRefer are set before their own.
 */
package com.weltatix.jike.business.personalupdate.ui;

import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.TopicsReferLayout;

/**
 * 话题相关个人动态父类
 */

public class PersonalUpdateTopicsViewHolder_ViewBinding extends PersonalUpdateViewHolder_ViewBinding {
    private PersonalUpdateTopicsViewHolder target;

    public PersonalUpdateTopicsViewHolder_ViewBinding(PersonalUpdateTopicsViewHolder target, View source) {
        super(target, source);
        this.target = target;

        // Required lookup; it throws if topics_refer is missing or is not a TopicsReferLayout.
        target.mTopicsRefer = Utils.findRequiredViewAsType(source, R.id.topics_refer, "field 'mTopicsRefer'", TopicsReferLayout.class);
    }
}
