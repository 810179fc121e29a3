package com.weltatix.jike.business.customtopic.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.weltatix.jike.R;
import com.weltatix.jike.bu.main.ui.topicdetail.TopicTextsKt;
import com.weltatix.jike.business.core.viewholder.JViewHolder;
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.library.data.server.meta.customtopic.CustomTopic;
import com.weltatix.jike.widget.view.pullbezier.PullBezierLayout;

/**
 * A custom topic of the manage screen's grid: its picture, name and members; a tap opens the topic. The manage
 * screen's header stands in the adapter as one of these, bound to nothing.
 */
public class CustomTopicViewHolder extends JViewHolder<CustomTopic> {

    ImageView mIvTopicPic;
    TextView tvTopicTitle;
    TextView tvFollowers;
    TextView tvMsgNumber;
    PullBezierLayout layPullBezier;

    public CustomTopicViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        new CustomTopicViewHolder_ViewBinding(this, itemView);
        // A subclass that handles the tap itself keeps its own listener.
        if (!itemView.hasOnClickListeners()) {
            itemView.setOnClickListener(v -> Navigator.openTopic(v.getContext(), getData()));
        }
    }

    @Override
    public void bindData(CustomTopic item, int position) {
        Glide.with(itemView).load(item.preferThumbnailUrl()).placeholder(R.color.image_placeholder).into(mIvTopicPic);
        tvTopicTitle.setText(item.content);
        tvFollowers.setText(TopicTextsKt.getSubscribersText(item, null));
        tvMsgNumber.setVisibility(View.GONE);
    }
}
