/*
 * Binds seven views of a contributor row onto the holder, including the sliced-text name, an
 * InvolvedUserFollowView follow view and a UserPostsLayout container; unbind then reads the stored
 * target, refuses a second call and nulls every bound field.
 */
package com.weltatix.jike.bu.main.ui.topicdetail.involved;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.belvinor.android.widget.slicetext.SliceTextView;

public final class TopicMemberContributorViewHolder_ViewBinding implements Unbinder {

    private TopicMemberContributorViewHolder target;

    public TopicMemberContributorViewHolder_ViewBinding(final TopicMemberContributorViewHolder topicMemberContributorViewHolder,View view) {
        this.target = topicMemberContributorViewHolder;

        // Every lookup is required; a missing id throws, and the later fields stay unset.
        topicMemberContributorViewHolder.layContainer = Utils.findRequiredView(view, 2131296731, "field 'layContainer'");
        // layContainer and layGradual are fetched as plain views, so their types in the layout are
        // not checked.
        topicMemberContributorViewHolder.layGradual = Utils.findRequiredView(view, 2131296752, "field 'layGradual'");
        topicMemberContributorViewHolder.ivAvatar = Utils.findRequiredViewAsType(view, 2131296565, "field 'ivAvatar'", ImageView.class);
        // The name view must be a SliceTextView, so a plain TextView in the layout fails the type
        // check.
        topicMemberContributorViewHolder.stvUsername = Utils.findRequiredViewAsType(view, 2131297229, "field 'stvUsername'", SliceTextView.class);
        topicMemberContributorViewHolder.tvAchievement = Utils.findRequiredViewAsType(view, 2131297311, "field 'tvAchievement'", TextView.class);
        // The follow view must be an InvolvedUserFollowView, so a plain button at this id fails
        // the type check.
        topicMemberContributorViewHolder.btnInvolvedFollow = Utils.findRequiredViewAsType(view, 2131296374, "field 'btnInvolvedFollow'", InvolvedUserFollowView.class);
        // The posts container must be a UserPostsLayout.
        topicMemberContributorViewHolder.layMessageContainer = Utils.findRequiredViewAsType(view, 2131296778, "field 'layMessageContainer'", UserPostsLayout.class);
    }

    @Override
    public void unbind() {
        TopicMemberContributorViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields, so a repeated call fails at the check above.
        this.target = null;

        target.layContainer = null;
        target.layGradual = null;
        target.ivAvatar = null;
        target.stvUsername = null;
        target.tvAchievement = null;
        target.btnInvolvedFollow = null;
        target.layMessageContainer = null;
    }
}
