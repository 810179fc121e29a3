/*
 * Extends the message binder: super.bind first fills the inherited MessageViewHolder fields, then
 * the recommend title and list are looked up as required views, so a layout lacking either makes
 * bind throw instead of leaving a null. unbind clears the parent's fields before these two.
 */
package com.weltatix.jike.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weltatix.jike.R;

public class MessageRecommendViewHolder$$ViewBinder<T extends MessageRecommendViewHolder>
        extends MessageViewHolder$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.tv_recommend_topics_title, "field 'tvRecommendTopicsTitle'");
        target.tvRecommendTopicsTitle = finder.castView(view, R.id.tv_recommend_topics_title, "field 'tvRecommendTopicsTitle'");
        view = finder.findRequiredView(source, R.id.rv_recommend, "field 'rvRecommend'");
        target.rvRecommend = finder.castView(view, R.id.rv_recommend, "field 'rvRecommend'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.tvRecommendTopicsTitle = null;
        target.rvRecommend = null;
    }
}
