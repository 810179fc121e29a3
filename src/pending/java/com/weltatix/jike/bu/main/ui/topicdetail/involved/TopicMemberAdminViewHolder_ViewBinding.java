/*
 * After the UserViewHolder_ViewBinding superclass binds its fields, this adds three required
 * lookups on a TopicMemberAdminViewHolder: two ViewGroup containers and an InvolvedUserFollowView
 * button, all found in the same root view.
 */
package com.weltatix.jike.bu.main.ui.topicdetail.involved;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import com.weltatix.jike.bu.user.ui.UserViewHolder_ViewBinding;

public final class TopicMemberAdminViewHolder_ViewBinding extends UserViewHolder_ViewBinding {

    public TopicMemberAdminViewHolder_ViewBinding(final TopicMemberAdminViewHolder topicMemberAdminViewHolder,View view) {
        super(topicMemberAdminViewHolder,view);
        topicMemberAdminViewHolder.layCard = Utils.findRequiredViewAsType(view, 2131296725, "field 'layCard'", ViewGroup.class);
        topicMemberAdminViewHolder.layGradual = Utils.findRequiredViewAsType(view, 2131296752, "field 'layGradual'", ViewGroup.class);
        // Uses the same literal id as btnInvolvedFollow in TopicMemberViewHolder_ViewBinding.
        topicMemberAdminViewHolder.btnInvolvedFollow = Utils.findRequiredViewAsType(view, 2131296374, "field 'btnInvolvedFollow'", InvolvedUserFollowView.class);
    }
}
