/*
 * Binds six views of an anonymous-user card onto a TopicAnonymousUserViewHolder: the card, gradual
 * layout, avatar, follow button, name and bio. It nulls them in unbind, which throws on a second
 * call.
 */
package com.weltatix.jike.business.main.ui.topicdetail.involveduser;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.GradualRelativeLayout;

public final class TopicAnonymousUserViewHolder_ViewBinding implements Unbinder {
    private TopicAnonymousUserViewHolder target;

    public TopicAnonymousUserViewHolder_ViewBinding(TopicAnonymousUserViewHolder target, View source) {
        this.target = target;

        target.layCard = Utils.findRequiredView(source, R.id.lay_card, "field 'layCard'");
        // Only the gradual layout, avatar and name are type-checked, while layCard and tvBio are
        // taken as plain Views.
        target.layGradual = Utils.findRequiredViewAsType(source, R.id.lay_gradual, "field 'layGradual'", GradualRelativeLayout.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        // Unlike the contributor and guard holders, this one binds the follow button as a plain
        // View rather than an InvolvedUserFollowView, so any view at btn_involved_follow is
        // accepted.
        target.btnFollow = Utils.findRequiredView(source, R.id.btn_involved_follow, "field 'btnFollow'");
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvBio = Utils.findRequiredView(source, R.id.tv_bio, "field 'tvBio'");
    }

    @Override
    public void unbind() {
        TopicAnonymousUserViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layCard = null;
        target.layGradual = null;
        target.ivAvatar = null;
        target.btnFollow = null;
        target.tvUserName = null;
        target.tvBio = null;
    }
}
