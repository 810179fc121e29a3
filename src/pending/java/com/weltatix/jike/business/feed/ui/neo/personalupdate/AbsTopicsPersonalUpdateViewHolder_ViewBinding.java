/*
 * Binds the topics view of AbsTopicsPersonalUpdateViewHolder after the base binding has filled its
 * avatar, username and subtitle fields.
 */
package com.weltatix.jike.business.feed.ui.neo.personalupdate;

import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.topic.TopicsReferView;

public class AbsTopicsPersonalUpdateViewHolder_ViewBinding extends PersonalUpdateViewHolder_ViewBinding {

    private AbsTopicsPersonalUpdateViewHolder target;

    public AbsTopicsPersonalUpdateViewHolder_ViewBinding(AbsTopicsPersonalUpdateViewHolder target, View source) {
        super(target, source);

        this.target = target;

        // Fails with an exception if the layout lacks topics_refer or if that view is not a
        // TopicsReferView.
        target.topicsRefer = Utils.findRequiredViewAsType(source, R.id.topics_refer, "field 'topicsRefer'", TopicsReferView.class);
    }
}
