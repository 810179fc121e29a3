/*
 * Binds three more fields of a TopicMemberViewHolder after the UserViewHolder_ViewBinding
 * superclass has bound its own: the tvAchievement TextView, the InvolvedUserFollowView button and
 * a GradualLinearLayout.
 */
package com.weltatix.jike.bu.main.ui.topicdetail.involved;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.bu.user.ui.UserViewHolder_ViewBinding;
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout;

public final class TopicMemberViewHolder_ViewBinding extends UserViewHolder_ViewBinding {

    public TopicMemberViewHolder_ViewBinding(final TopicMemberViewHolder topicMemberViewHolder,View view) {
        super(topicMemberViewHolder,view);
        // Each lookup is required and typed. A layout that lacks any of these ids, or holds a
        // different view type there, makes construction throw.
        topicMemberViewHolder.tvAchievement = Utils.findRequiredViewAsType(view, 2131297311, "field 'tvAchievement'", TextView.class);
        topicMemberViewHolder.btnInvolvedFollow = Utils.findRequiredViewAsType(view, 2131296374, "field 'btnInvolvedFollow'", InvolvedUserFollowView.class);
        topicMemberViewHolder.layInvolvedUser = Utils.findRequiredViewAsType(view, 2131296762, "field 'layInvolvedUser'", GradualLinearLayout.class);
    }
}
