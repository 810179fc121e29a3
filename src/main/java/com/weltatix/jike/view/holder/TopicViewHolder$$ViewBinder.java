/*
 * Implements ButterKnife's ViewBinder for TopicViewHolder. bind resolves eleven view ids against
 * the source through findOptionalView and writes each result into the holder's matching public
 * field, and unbind nulls the same eleven fields. Each lookup is optional, so a layout without a
 * given id leaves that field null rather than failing. This is why TopicViewHolder guards every
 * view before using it.
 */
package com.weltatix.jike.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.view.poptext.PopTextView;
import com.weltatix.jike.widget.view.PortDuffImageView;

public class TopicViewHolder$$ViewBinder<T extends TopicViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T holder, Object source) {
        // Typed fields go through castView, which casts to the field's declared type and names the
        // id and field when the view has another type; a null lookup result stays null.
        holder.tvTopicContent = ((TextView) finder.castView(finder.findOptionalView(source, R.id.tv_topic_content, null), R.id.tv_topic_content, "field 'tvTopicContent'"));
        holder.ivTopicSubscribe = ((PortDuffImageView) finder.castView(finder.findOptionalView(source, R.id.iv_topic_subscribe, null), R.id.iv_topic_subscribe, "field 'ivTopicSubscribe'"));
        holder.tvTopicIntro = ((TextView) finder.castView(finder.findOptionalView(source, R.id.tv_topic_intro, null), R.id.tv_topic_intro, "field 'tvTopicIntro'"));
        holder.ivTopicPic = ((ImageView) finder.castView(finder.findOptionalView(source, R.id.iv_topic_pic, null), R.id.iv_topic_pic, "field 'ivTopicPic'"));
        holder.tvTopicRecentUpdate = ((TextView) finder.castView(finder.findOptionalView(source, R.id.tv_topic_recent_update, null), R.id.tv_topic_recent_update, "field 'tvTopicRecentUpdate'"));
        holder.tvFeedback = ((TextView) finder.castView(finder.findOptionalView(source, R.id.tv_feedback, null), R.id.tv_feedback, "field 'tvFeedback'"));
        holder.ivNewTopicBadge = ((ImageView) finder.castView(finder.findOptionalView(source, R.id.iv_new_topic_badge, null), R.id.iv_new_topic_badge, "field 'ivNewTopicBadge'"));
        holder.ivTopicNoPush = ((ImageView) finder.castView(finder.findOptionalView(source, R.id.iv_topic_no_push, null), R.id.iv_topic_no_push, "field 'ivTopicNoPush'"));
        holder.tvTopicSubscribers = ((PopTextView) finder.castView(finder.findOptionalView(source, R.id.tv_topic_subscribers, null), R.id.tv_topic_subscribers, "field 'tvTopicSubscribers'"));
        holder.ivTopicSubscribeMore = ((ImageView) finder.castView(finder.findOptionalView(source, R.id.iv_topic_subscribe_more, null), R.id.iv_topic_subscribe_more, "field 'ivTopicSubscribeMore'"));
        // The item background is declared as a plain View, so it is assigned without castView.
        holder.layTopicItemBg = ((View) finder.findOptionalView(source, R.id.lay_topic_item_bg, null));
    }

    @Override
    public void unbind(T holder) {
        // Mirrors bind field for field, so no view reference outlives unbinding.
        holder.tvTopicContent = null;
        holder.ivTopicSubscribe = null;
        holder.tvTopicIntro = null;
        holder.ivTopicPic = null;
        holder.tvTopicRecentUpdate = null;
        holder.tvFeedback = null;
        holder.ivNewTopicBadge = null;
        holder.ivTopicNoPush = null;
        holder.tvTopicSubscribers = null;
        holder.ivTopicSubscribeMore = null;
        holder.layTopicItemBg = null;
    }
}
