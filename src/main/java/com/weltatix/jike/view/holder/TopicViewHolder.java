/*
 * Binds a TopicObject to a topic row. bindData fills the text, the topic picture, the
 * recently-updated line and two badges. It hands the subscribe button and subscriber count to the
 * static bindSubscribe, which RecommendTopicViewHolder also calls with its own views. Every view
 * field may be null when the layout lacks its id, so each use is guarded. getItemBg exposes the
 * row background to BaseViewHolder.
 */
package com.weltatix.jike.view.holder;

import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import app.util.DateUtils2;

import com.weltatix.jike.R;
import com.weltatix.jike.lib.helper.image.ImageLoader;
import com.weltatix.jike.lib.helper.image.ImageOptions;
import com.weltatix.jike.library.widget.view.poptext.PopTextView;
import com.weltatix.jike.model.bean.TopicObject;
import com.weltatix.jike.util.TipHelper;
import com.weltatix.jike.widget.view.PortDuffImageView;

public class TopicViewHolder extends BaseViewHolder<TopicObject> {
    @Nullable
    @Bind(R.id.tv_topic_content)
    public TextView tvTopicContent;
    @Nullable
    @Bind(R.id.iv_topic_subscribe)
    public PortDuffImageView ivTopicSubscribe;
    @Nullable
    @Bind(R.id.tv_topic_intro)
    public TextView tvTopicIntro;
    @Nullable
    @Bind(R.id.iv_topic_pic)
    public ImageView ivTopicPic;
    @Nullable
    @Bind(R.id.tv_topic_recent_update)
    public TextView tvTopicRecentUpdate;
    @Nullable
    @Bind(R.id.tv_feedback)
    public TextView tvFeedback;
    @Nullable
    @Bind(R.id.iv_new_topic_badge)
    public ImageView ivNewTopicBadge;
    @Nullable
    @Bind(R.id.iv_topic_no_push)
    public ImageView ivTopicNoPush;
    @Nullable
    @Bind(R.id.tv_topic_subscribers)
    public PopTextView tvTopicSubscribers;
    @Nullable
    @Bind(R.id.iv_topic_subscribe_more)
    public ImageView ivTopicSubscribeMore;
    @Nullable
    @Bind(R.id.lay_topic_item_bg)
    public View layTopicItemBg;


    public TopicViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected View getItemBg() {
        return layTopicItemBg;
    }

    @Override
    public void bindData(TopicObject topicObject, int pos) {
        // The subscribe tip is requested only for the first row. It is keyed by "tip_subscribe"
        // and passed gravity BOTTOM|LEFT relative to the subscribe button.
        if (ivTopicSubscribe != null && pos == 0) {
            TipHelper.showTip(ivTopicSubscribe, "tip_subscribe",
                    "轻点关注，即刻会帮你跟踪，\n有新消息告诉你",
                    Gravity.BOTTOM | Gravity.LEFT);
        }

        if (tvTopicContent != null) {
            tvTopicContent.setText(topicObject.getContent());
        }

        bindSubscribe(ivTopicSubscribe, tvTopicSubscribers, topicObject);

        if (ivTopicPic != null) {
            ImageLoader.load(this.ivTopicPic, topicObject.getPictureUrl(), ImageOptions.builder().placeholder(R.color.light_gray_e0).build());
        }

        if (tvTopicIntro != null) {
            tvTopicIntro.setText(topicObject.getBriefIntro());
        }

        if (tvTopicRecentUpdate != null) {
            // recently_update is a format string filled with the topic's pretty last-post time.
            tvTopicRecentUpdate.setText(itemView.getResources().getString(R.string.recently_update, topicObject.getPrettyLastMessagePostTime()));
        }

        if (ivNewTopicBadge != null) {
            // The new badge shows only when the publish date falls on today. INVISIBLE rather than
            // GONE keeps the row's layout the same either way.
            if (DateUtils2.isToday(topicObject.getTopicPublishDate())) {
                ivNewTopicBadge.setVisibility(View.VISIBLE);
            } else {
                ivNewTopicBadge.setVisibility(View.INVISIBLE);
            }
        }

        if (ivTopicNoPush != null) {
            // Compares the raw status value with SUBSCRIBED's int form, so only that exact value
            // shows the icon and any other raw value hides it.
            if (topicObject.getSubscribedStatusRawValue() == TopicObject.TopicStatus.SUBSCRIBED.toInt()) {
                ivTopicNoPush.setVisibility(View.VISIBLE);
            } else {
                ivTopicNoPush.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Static so that other holders can reuse it with their own views; either view may be null and
     * is then skipped. UN_SUBSCRIBED picks the subscription_button drawable, while SUBSCRIBED and
     * SUBSCRIBED_PUSH pick subscriped_button, and the chosen id is applied again after the switch.
     */
    public static void bindSubscribe(PortDuffImageView ivTopicSubscribe, PopTextView tvTopicSubscribers, TopicObject topicObject) {
        int tintResId = 0;
        if (ivTopicSubscribe != null) {
            switch (topicObject.getStatus()) {
                case UN_SUBSCRIBED:
                    ivTopicSubscribe.setImageResource(R.drawable.subscription_button);
                    tintResId = R.drawable.subscription_button;
                    break;
                case SUBSCRIBED:
                case SUBSCRIBED_PUSH:
                    ivTopicSubscribe.setImageResource(R.drawable.subscriped_button);
                    tintResId = R.drawable.subscriped_button;
                    break;
            }
            ivTopicSubscribe.setImageResource(tintResId);
        }

        if (tvTopicSubscribers != null) {
            // The count is shown as a plain number, zero included.
            tvTopicSubscribers.setText(String.valueOf(topicObject.getSubscribersCount()));
        }
    }

}
