/*
 * Binds seven views of a topic contributor row onto a TopicContributorViewHolder: the container,
 * gradual layer, avatar image, user name text, achievement label, follow button and a posts
 * layout. unbind nulls the same seven fields and throws if the binding was already cleared.
 */
package com.weltatix.jike.business.main.ui.topicdetail.involveduser;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.main.explore.widget.UserPostsLayout;
import com.weltatix.jike.core.da.view.DaImageView;
import io.belvinor.android.widget.slicetext.SliceTextView;

public final class TopicContributorViewHolder_ViewBinding implements Unbinder {
    private TopicContributorViewHolder target;

    public TopicContributorViewHolder_ViewBinding(TopicContributorViewHolder target, View source) {
        this.target = target;

        // The container and gradual layer are plain Views. The remaining five lookups also check
        // the class and throw on a mismatch.
        target.layContainer = Utils.findRequiredView(source, R.id.lay_container, "field 'layContainer'");
        target.layGradual = Utils.findRequiredView(source, R.id.lay_gradual, "field 'layGradual'");
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", DaImageView.class);
        // The user name is a SliceTextView from an external widget library, not a plain TextView,
        // so the layout must use that class at stv_username.
        target.stvUsername = Utils.findRequiredViewAsType(source, R.id.stv_username, "field 'stvUsername'", SliceTextView.class);
        target.tvAchievement = Utils.findRequiredViewAsType(source, R.id.tv_achievement, "field 'tvAchievement'", TextView.class);
        target.btnInvolvedFollow = Utils.findRequiredViewAsType(source, R.id.btn_involved_follow, "field 'btnInvolvedFollow'", InvolvedUserFollowView.class);
        target.layMessageContainer = Utils.findRequiredViewAsType(source, R.id.lay_message_container, "field 'layMessageContainer'", UserPostsLayout.class);
    }

    @Override
    public void unbind() {
        TopicContributorViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target here makes any later unbind call throw at the check above.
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
