/*
 * Adds a close icon and a recommendation-reason TextView to the fields that
 * AbsUserViewHolder_ViewBinding binds on a RecommendUserViewHolder, and leaves unbinding to that
 * parent class.
 */
package com.weltatix.jike.business.recommend.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.user.ui.AbsUserViewHolder_ViewBinding;

public class RecommendUserViewHolder_ViewBinding extends AbsUserViewHolder_ViewBinding {
    private RecommendUserViewHolder target;

    public RecommendUserViewHolder_ViewBinding(RecommendUserViewHolder target, View view) {
        // The parent's lookups run first against the same item view.
        super(target, view);
        this.target = target;

        target.ivClose = Utils.findRequiredViewAsType(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.tvRecommendReason = Utils.findRequiredViewAsType(view, R.id.tv_recommend_reason, "field 'tvRecommendReason'", TextView.class);
    }
}
