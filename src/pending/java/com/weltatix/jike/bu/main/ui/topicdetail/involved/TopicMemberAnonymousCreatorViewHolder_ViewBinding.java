/*
 * Looks up six views of a creator card (the card, the gradient layout, the avatar, the follow
 * button, the name and the bio), stores them on the holder through the stored target, and has
 * unbind set each one back to null.
 */
package com.weltatix.jike.bu.main.ui.topicdetail.involved;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.view.widget.GradualRelativeLayout;

public final class TopicMemberAnonymousCreatorViewHolder_ViewBinding implements Unbinder {

    private TopicMemberAnonymousCreatorViewHolder target;

    /**
     * This holder binds avatar, name and bio itself rather than extending
     * UserViewHolder_ViewBinding.
     */
    public TopicMemberAnonymousCreatorViewHolder_ViewBinding(final TopicMemberAnonymousCreatorViewHolder topicMemberAnonymousCreatorViewHolder,View view) {
        this.target = topicMemberAnonymousCreatorViewHolder;

        // Lookups run in this order, so if one id is missing, the exception leaves the fields
        // after it unassigned.
        topicMemberAnonymousCreatorViewHolder.layCard = Utils.findRequiredView(view, 2131296725, "field 'layCard'");
        topicMemberAnonymousCreatorViewHolder.layGradual = Utils.findRequiredViewAsType(view, 2131296752, "field 'layGradual'", GradualRelativeLayout.class);
        topicMemberAnonymousCreatorViewHolder.ivAvatar = Utils.findRequiredViewAsType(view, 2131296565, "field 'ivAvatar'", ImageView.class);
        // layCard, btnFollow and tvBio are bound untyped; only the other three are type-checked.
        topicMemberAnonymousCreatorViewHolder.btnFollow = Utils.findRequiredView(view, 2131296374, "field 'btnFollow'");
        topicMemberAnonymousCreatorViewHolder.tvUsername = Utils.findRequiredViewAsType(view, 2131297449, "field 'tvUsername'", TextView.class);
        topicMemberAnonymousCreatorViewHolder.tvBio = Utils.findRequiredView(view, 2131297323, "field 'tvBio'");
    }

    @Override
    public void unbind() {
        TopicMemberAnonymousCreatorViewHolder target = this.target;
        // Once target is null, any further unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The six fields are cleared in the same order in which they were bound.
        target.layCard = null;
        target.layGradual = null;
        target.ivAvatar = null;
        target.btnFollow = null;
        target.tvUsername = null;
        target.tvBio = null;
    }
}
