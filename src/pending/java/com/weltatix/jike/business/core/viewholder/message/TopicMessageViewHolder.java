/*
 * Adds a topic header to the message card: a rounded square thumbnail and a title, bound for each
 * item. Tapping either one opens the topic page and tracks view_topic. The static helpers take the
 * views and holder as arguments so that other holders can reuse them.
 */
package com.weltatix.jike.business.core.viewholder.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Transformation;
import com.weltatix.fastglide.request.ImageRequests;
import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.JViewHolder;
import com.weltatix.jike.core.util.ViewClicks;
import com.weltatix.jike.data.message.MessageDto;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.lib.ui.glide.transformation.CenterCropTransformation;
import com.weltatix.jike.lib.ui.glide.transformation.RoundedCornerTransformation;
import com.weltatix.jike.lib.util.DisplayUtil;
import com.weltatix.jike.net.api.EventTracker;

public class TopicMessageViewHolder extends MessageViewHolder {
    @BindView(R.id.lay_message_topic)
    public View layMessageTopic;
    @BindView(R.id.tv_message_title)
    public TextView tvMessageTitle;
    @BindView(R.id.iv_message_topic_pic)
    public ImageView ivMessageTopicPic;

    public TopicMessageViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    /**
     * Always false for this card, replacing the host-based check in MessageViewHolder.
     */
    @Override
    public boolean isLast(int position) {
        return false;
    }

    @Override
    public void onBind() {
        super.onBind();

        bindTopicClicks(tvMessageTitle, layMessageTopic, this);
    }

    public static void bindTopicClicks(TextView tvMessageTitle, View layMessageTopic, JViewHolder<MessageDto> holder) {
        // A title tap delegates to the header's performClick, so both share one handler and its
        // validity check.
        ViewClicks.clicks(tvMessageTitle)
                .b(v -> layMessageTopic.performClick())
                .e();
        ViewClicks.clicks(layMessageTopic)
                .a(v -> holder.isValid())
                .c(v -> holder.getData())
                .b(dto -> {
                    // Opens the topic using the item's topic id together with its ref and
                    // refRemark.
                    Navigator.openTopic(layMessageTopic.getContext(), dto.topic.id, dto.topic.ref, dto.topic.refRemark);
                    EventTracker.track(dto, "view_topic");
                })
                .e();
    }

    @Override
    public void bindData(MessageDto data, int position) {
        super.bindData(data, position);

        bindTopic(ivMessageTopicPic, tvMessageTitle, data);
    }

    public static void bindTopic(ImageView ivMessageTopicPic, TextView tvMessageTitle, MessageDto data) {
        // The thumbnail is center-cropped, then given 5dp rounded corners. It loads at high
        // priority and shows a placeholder while loading.
        ImageRequests.with(ivMessageTopicPic.getContext())
                .load(data.topic.preferSquareThumbnailPicUrl())
                .transforms(new Transformation[]{new CenterCropTransformation(),
                        new RoundedCornerTransformation(DisplayUtil.dp2Px(5.0F))})
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .placeholder(R.drawable.round_rect_radius_4_img_placeholder)
                .priority(Priority.HIGH)
                .into(ivMessageTopicPic);

        tvMessageTitle.setText(data.title);
    }
}
