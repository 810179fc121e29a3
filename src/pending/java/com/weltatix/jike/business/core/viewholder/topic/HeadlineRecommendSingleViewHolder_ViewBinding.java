/*
 * ButterKnife view binding for the single headline card. The constructor fills its four view
 * fields from the source view by id, and ButterKnife's required lookups fail if an id is missing;
 * unbind clears the fields again.
 */
package com.weltatix.jike.business.core.viewholder.topic;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.core.da.view.DaImageView;

public class HeadlineRecommendSingleViewHolder_ViewBinding implements Unbinder {
    private HeadlineRecommendSingleViewHolder target;

    public HeadlineRecommendSingleViewHolder_ViewBinding(HeadlineRecommendSingleViewHolder target, View source) {
        this.target = target;

        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", DaImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
        // The mask is looked up by R.id.gradual_mask as a plain View, so no type check applies to
        // it.
        target.maskView = Utils.findRequiredView(source, R.id.gradual_mask, "field 'maskView'");
    }

    @Override
    public void unbind() {
        HeadlineRecommendSingleViewHolder target = this.target;
        // A second unbind throws instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields, so this binding cannot be used again.
        this.target = null;

        target.ivPic = null;
        target.tvTitle = null;
        target.tvTag = null;
        target.maskView = null;
    }
}
