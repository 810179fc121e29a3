/*
 * Home-feed topic card built on TopicViewHolder. It adds a picture, a brief intro and a new-topic
 * badge, and it links the subscriber-count view to the subscribe button through
 * SubscribeViewState.
 */
package com.weltatix.jike.view.holder.topic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.lib.util.DateParser;
import com.weltatix.jike.lib.common.image.ImageLoader;
import com.weltatix.jike.lib.common.image.ImageOptions;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.model.bean.TopicBean;
import com.weltatix.jike.view.widget.PopTextView;

public class HomeTopicViewHolder extends TopicViewHolder {

    @BindView(R.id.tv_topic_intro)
    public TextView tvTopicIntro;
    @BindView(R.id.tv_topic_subscribers)
    public PopTextView tvTopicSubscribers;
    @BindView(R.id.iv_new_topic_badge)
    public ImageView ivNewTopicBadge;

    public HomeTopicViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    protected SubscribeViewState createSubscribeState() {
        // Only the linked view is set here; icons, animation and listener are left to the
        // builder's defaults.
        return SubscribeViewState.of(ivTopicSubscribe)
                .linkedView(tvTopicSubscribers)
                .build();
    }

    @Override
    protected int getViewType() {
        return 1;
    }

    @Override
    public void updateView(TopicBean item, int position) {
        super.updateView(item, position);
        // The picture uses a plain colour placeholder and no transforms.
        ImageLoader.load(ivTopicPic, item.pictureUrl, ImageOptions.builder()
                .size(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .placeholder(R.color.image_place_holder)
                .build());
        tvTopicIntro.setText(item.getBriefIntro());
        // INVISIBLE rather than GONE keeps the badge's space, so the surrounding text keeps its
        // position whether or not the badge shows.
        if (DateParser.isRecent(item.getTopicPublishDate())) {
            ivNewTopicBadge.setVisibility(View.VISIBLE);
        } else {
            ivNewTopicBadge.setVisibility(View.INVISIBLE);
        }
    }
}
