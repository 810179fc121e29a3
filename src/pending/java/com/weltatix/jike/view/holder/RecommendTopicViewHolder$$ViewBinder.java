/*
 * Looks up each view field of RecommendTopicViewHolder by resource id inside the inflated item
 * view and assigns it, then sets the same fields back to null on unbind. bind and unbind cover the
 * same seven fields, so a field added to the holder needs a line in each. The Finder decides how
 * views are located within source.
 */
package com.weltatix.jike.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.PopTextView;
import com.weltatix.jike.widget.view.PortDuffImageView;

/**
 * Uses findRequiredView, which throws if an id is absent from the layout. No field of
 * RecommendTopicViewHolder can be left null.
 */
public class RecommendTopicViewHolder$$ViewBinder<T extends RecommendTopicViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T holder, Object source) {
        // castView casts the found view to the field's type, and the id and field name label the
        // error if the view has another type.
        holder.ivRecommendBg = ((ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_recommend_bg, "field 'ivRecommendBg'"), R.id.iv_recommend_bg, "field 'ivRecommendBg'"));
        holder.ivRecommendSmallPic = ((ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_recommend_small_pic, "field 'ivRecommendSmallPic'"), R.id.iv_recommend_small_pic, "field 'ivRecommendSmallPic'"));
        holder.tvRecommendTitle = ((TextView) finder.castView(finder.findRequiredView(source, R.id.tv_recommend_title, "field 'tvRecommendTitle'"), R.id.tv_recommend_title, "field 'tvRecommendTitle'"));
        // These two fields use custom widget types, so the layout must declare those classes or
        // subclasses at these ids.
        holder.tvTopicSubscribers = ((PopTextView) finder.castView(finder.findRequiredView(source, R.id.tv_topic_subscribers, "field 'tvTopicSubscribers'"), R.id.tv_topic_subscribers, "field 'tvTopicSubscribers'"));
        holder.ivTopicSubscribe = ((PortDuffImageView) finder.castView(finder.findRequiredView(source, R.id.iv_topic_subscribe, "field 'ivTopicSubscribe'"), R.id.iv_topic_subscribe, "field 'ivTopicSubscribe'"));
        // Plain View fields skip castView because no type check is needed.
        holder.layClose = finder.findRequiredView(source, R.id.lay_close, "field 'layClose'");
        // The holder's getItemBg returns this view, so it is non-null only after bind has run.
        holder.layRecommendItemBg = finder.findRequiredView(source, R.id.lay_recommend_item_bg, "field 'layRecommendItemBg'");
    }

    /**
     * Clears all view references so the holder stops referencing the inflated hierarchy.
     */
    @Override
    public void unbind(T holder) {
        // After unbind every field is null, so bindData must not run again until bind is called.
        holder.ivRecommendBg = null;
        holder.ivRecommendSmallPic = null;
        holder.tvRecommendTitle = null;
        holder.tvTopicSubscribers = null;
        holder.ivTopicSubscribe = null;
        holder.layClose = null;
        holder.layRecommendItemBg = null;
    }
}
