package com.weltatix.jike.view.holder.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.j;
import com.c.a.b.a_2;
import com.weltatix.jike.R;
import com.weltatix.jike.global.Router;
import com.weltatix.jike.lib.util.DisplayUtil;
import com.weltatix.jike.lib.common.EmptySubscriber;
import com.weltatix.jike.lib.common.image.ImageLoader;
import com.weltatix.jike.lib.common.image.ImageOptions;
import com.weltatix.jike.lib.common.image.transform.CircleTransformation;
import com.weltatix.jike.lib.common.image.transform.RoundedCornerTransformation;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.model.bean.MessageBean;

/**
 * Row for a message about a topic: a thumbnail, a title, and a topic area that opens the topic.
 */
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
        // A tap on the title is forwarded to layMessageTopic.performClick(), so both views share
        // the null check and the routing below.
        a_2.c(tvMessageTitle).b(o -> layMessageTopic.performClick()).b(new EmptySubscriber());
        // The item is re-read with getItem() at tap time, so a recycled holder opens the topic of
        // its current item, not the one bound when initView ran.
        a_2.c(layMessageTopic)
              .b(o -> isItemNonNull())
              .b(o -> Router.openTopicById(layMessageTopic.getContext(), getItem().topic.id, getItem().topic.ref))
              .b(new EmptySubscriber());
    }

    @Override
    public void updateView(MessageBean item, int position) {
        super.updateView(item, position);
        // item.topic must be non-null here, since its thumbnailUrl is read before anything else is
        // bound.
        ImageLoader.load(ivMessageTopicPic, item.topic.thumbnailUrl, ImageOptions.builder().transforms(
                new CircleTransformation(ivMessageTopicPic.getContext()),
                new RoundedCornerTransformation(ivMessageTopicPic.getContext(), DisplayUtil.dp2px(5.0F))
        ).size(Integer.MIN_VALUE, Integer.MIN_VALUE).placeholder(R.drawable.round_corner_img_placeholder).priority(j.HIGH).build());
        tvMessageTitle.setText(item.getTitle());
    }

    @Override
    public boolean disableDivider(int position) {
        return false;
    }
}
