/*
 * Fills the nine view fields of AutoRecommendTopicItem from the views with matching ids under a
 * source view, and clears them again on unbind. Each lookup uses the ButterKnife helpers, which
 * fail with a message naming the field when the id is missing or the view has the wrong type. An
 * instance can be unbound only once.
 */
package com.weltatix.jike.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.widget.view.ConvertView;
import com.weltatix.jike.widget.view.SwitcherLayout;

public class AutoRecommendTopicItem_ViewBinding implements Unbinder {
    /**
     * Bound item; set to null on unbind, which marks this binding as used up.
     */
    private AutoRecommendTopicItem target;

    public AutoRecommendTopicItem_ViewBinding(AutoRecommendTopicItem target, View source) {
        this.target = target;

        // This field is declared as a plain View, so no type check is needed, unlike the typed
        // lookups after it.
        target.mLayRecommendTopic = Utils.findRequiredView(source, R.id.lay_recommend_topic, "field 'mLayRecommendTopic'");
        target.mLayPic = Utils.findRequiredViewAsType(source, R.id.lay_pic, "field 'mLayPic'", SwitcherLayout.class);
        target.mIvPicDisappear = Utils.findRequiredViewAsType(source, R.id.iv_pic_disappear, "field 'mIvPicDisappear'", ImageView.class);
        target.mIvPicAppear = Utils.findRequiredViewAsType(source, R.id.iv_pic_appear, "field 'mIvPicAppear'", ImageView.class);
        target.mIvSubscribeDisappear = Utils.findRequiredViewAsType(source, R.id.iv_subscribe_disappear, "field 'mIvSubscribeDisappear'", ConvertView.class);
        target.mIvSubscribeAppear = Utils.findRequiredViewAsType(source, R.id.iv_subscribe_appear, "field 'mIvSubscribeAppear'", ConvertView.class);
        target.mLayTv = Utils.findRequiredViewAsType(source, R.id.lay_tv, "field 'mLayTv'", SwitcherLayout.class);
        target.mTvTitleDisappear = Utils.findRequiredViewAsType(source, R.id.tv_title_disappear, "field 'mTvTitleDisappear'", TextView.class);
        target.mTvTitleAppear = Utils.findRequiredViewAsType(source, R.id.tv_title_appear, "field 'mTvTitleAppear'", TextView.class);
    }

    @Override
    public void unbind() {
        AutoRecommendTopicItem target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped first, so the binding stays marked as cleared while the
        // item's fields are nulled one by one.
        this.target = null;

        target.mLayRecommendTopic = null;
        target.mLayPic = null;
        target.mIvPicDisappear = null;
        target.mIvPicAppear = null;
        target.mIvSubscribeDisappear = null;
        target.mIvSubscribeAppear = null;
        target.mLayTv = null;
        target.mTvTitleDisappear = null;
        target.mTvTitleAppear = null;
    }
}
