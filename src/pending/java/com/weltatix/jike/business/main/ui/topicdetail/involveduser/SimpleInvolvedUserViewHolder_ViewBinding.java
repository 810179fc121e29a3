/*
 * Extends the shared user view holder binding with an achievement label, a follow button and a
 * gradual container for an involved-user row. They are bound from the same item view after the
 * base fields.
 */
package com.weltatix.jike.business.main.ui.topicdetail.involveduser;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.user.ui.AbsUserViewHolder_ViewBinding;
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout;

public final class SimpleInvolvedUserViewHolder_ViewBinding extends AbsUserViewHolder_ViewBinding {
    private SimpleInvolvedUserViewHolder target;

    public SimpleInvolvedUserViewHolder_ViewBinding(SimpleInvolvedUserViewHolder target, View source) {
        super(target, source);

        this.target = target;

        target.tvAchievement = Utils.findRequiredViewAsType(source, R.id.tv_achievement, "field 'tvAchievement'", TextView.class);
        // The follow button at btn_involved_follow must be an InvolvedUserFollowView, the same
        // type the contributor and guard holders use for this id.
        target.btnInvolvedFollow = Utils.findRequiredViewAsType(source, R.id.btn_involved_follow, "field 'btnInvolvedFollow'", InvolvedUserFollowView.class);
        target.layInvolvedUser = Utils.findRequiredViewAsType(source, R.id.lay_involved_user, "field 'layInvolvedUser'", GradualLinearLayout.class);
    }
}
