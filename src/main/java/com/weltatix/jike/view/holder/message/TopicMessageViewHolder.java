/*
 * Binds a topic-type message row. On each bind it loads the topic's square thumbnail and sets the
 * title. At setup it wires clicks so that both the title and the topic area open the topic of the
 * currently bound item. Shared row behaviour comes from MessageViewHolder through the super calls.
 */
package com.weltatix.jike.view.holder.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.jakewharton.rxbinding.view.RxView;
import com.weltatix.jike.R;
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost;
import com.weltatix.jike.core.util.DisplayUtils;
import com.weltatix.jike.data.message.MessageBean;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.lib.helper.EmptySubscriber;
import com.weltatix.jike.lib.helper.image.ImageLoader;
import com.weltatix.jike.lib.helper.image.ImageOptions;

public class TopicMessageViewHolder extends MessageViewHolder {
    @BindView(R.id.iv_message_topic_pic)
    public ImageView ivMessageTopicPic;
    @BindView(R.id.tv_message_title)
    public TextView tvMessageTitle;
    @BindView(R.id.lay_message_topic)
    public View layMessageTopic;

    public TopicMessageViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void initView() {
        super.initView();
        // A title tap is forwarded as a click on layMessageTopic, so it goes through the stream
        // below and its null check instead of opening the topic itself.
        RxView.clicks(tvMessageTitle).doOnNext(o -> layMessageTopic.performClick()).subscribe(new EmptySubscriber<>());
        // Taps are dropped while no item is bound; otherwise the topic is read from getItem() at
        // tap time, so a recycled row opens whichever topic it currently shows.
        RxView.clicks(layMessageTopic)
              .filter(o -> isItemNonNull())
              .doOnNext(o -> Navigator.openTopic(layMessageTopic.getContext(), getItem().topic.id, getItem().topic.ref))
              .subscribe(new EmptySubscriber<>());
    }

    @Override
    public void updateView(MessageBean item, int position) {
        super.updateView(item, position);
        // The thumbnail is circle-cropped and then given 5dp rounded corners, and is loaded at
        // high priority with the rounded placeholder shown until it arrives.
        ImageLoader.load(ivMessageTopicPic, item.topic.preferSquareThumbnailPicUrl(), ImageOptions.builder().transforms(
                new CircleCrop(),
                new RoundedCorners(DisplayUtils.dpToPx(5.0F))
        ).size(Integer.MIN_VALUE, Integer.MIN_VALUE).placeholder(R.drawable.round_corner_img_placeholder).priority(Priority.HIGH).build());
        tvMessageTitle.setText(item.getTitle());
    }

    @Override
    public boolean disableDivider(int position) {
        return false;
    }
}
