/*
 * Extends the shared user view holder binding with the card, gradual layer and follow button of a
 * guard-user row, looked up in the same item view after the base binding's fields.
 */
package com.weltatix.jike.business.main.ui.topicdetail.involveduser;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.user.ui.AbsUserViewHolder_ViewBinding;

public final class TopicGuardUserViewHolder_ViewBinding extends AbsUserViewHolder_ViewBinding {
    private TopicGuardUserViewHolder target;

    public TopicGuardUserViewHolder_ViewBinding(TopicGuardUserViewHolder target, View source) {
        super(target, source);

        this.target = target;

        // The card and gradual layer must be ViewGroups here, while the contributor holder binds
        // the same ids as plain Views.
        target.layCard = Utils.findRequiredViewAsType(source, R.id.lay_card, "field 'layCard'", ViewGroup.class);
        target.layGradual = Utils.findRequiredViewAsType(source, R.id.lay_gradual, "field 'layGradual'", ViewGroup.class);
        target.btnInvolvedFollow = Utils.findRequiredViewAsType(source, R.id.btn_involved_follow, "field 'btnInvolvedFollow'", InvolvedUserFollowView.class);
    }
}
