/*
 * Row view holder for a similar topic, with a close button, a subscriber count and a rounded
 * thumbnail. bindActions adds a white rounded background and the close handling; bind runs the
 * base binding and then loads the picture.
 */
package com.weltatix.jike.business.main.ui.topicdetail;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.topic.TopicViewHolder;
import com.weltatix.jike.business.core.viewholder.topic.subscribe.SubscribeButtonBinder;
import com.weltatix.jike.business.core.viewholder.topic.subscribe.SubscriberDisplay;
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost;
import com.weltatix.jike.core.util.DisplayUtils;
import com.weltatix.jike.library.data.server.meta.topic.SimilarTopic;
import com.weltatix.jike.library.data.server.meta.topic.Topic;
import com.weltatix.jike.model.api.TopicRecommendApi;
import com.weltatix.jike.ui.image.TopicPicLoader;
import com.weltatix.jike.widget.view.ColorDrawableHelper;
import com.weltatix.jike.widget.view.poptext.PopTextView;

import io.reactivex.c.f;
import io.reactivex.c.j;

public class SimilarTopicViewHolder extends TopicViewHolder {

    @BindView(R.id.tv_topic_subscribers)
    PopTextView tvTopicSubscribers;
    @BindView(R.id.iv_topic_close)
    public ImageView ivClose;

    public SimilarTopicViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void bindActions() {
        super.bindActions();

        ColorDrawableHelper.create(R.color.jike_background_white)
                .radius(3f)
                .apply(itemView);

        // Only clicks while the holder has a SimilarTopic item get through. Such a click first
        // removes the row from the host at its current position, then calls
        // TopicRecommendApi.close for that topic, and finally calls onRemoved.
        com.b.a.b.b_2.c(ivClose)
                .a((j<Object>) o -> hasItem() && getItem() instanceof SimilarTopic)
                .c(o -> (SimilarTopic) getItem())
                .b((f<SimilarTopic>) similarTopic -> {
                    getItemHost().removeItem(getItemPosition());
                    TopicRecommendApi.close(similarTopic).g();
                    onRemoved();
                }).g();
    }

    @Override
    protected SubscriberDisplay createSubscriberDisplay() {
        // The subscribe button comes from the inherited field cvTopicSubscribe, and
        // tvTopicSubscribers shows the count.
        return SubscriberDisplay.create(new SubscribeButtonBinder(cvTopicSubscribe))
                .countView(tvTopicSubscribers)
                .build();
    }

    @Override
    public void bind(Topic topic, int position) {
        // The base binding runs first; the picture load after it uses a 5 dp radius and a rounded
        // placeholder.
        super.bind(topic, position);
        new TopicPicLoader(topic)
                .thumbnail()
                .radius(DisplayUtils.dpToPx(5.0F))
                .placeholder(R.drawable.round_rect_radius_5_img_placeholder)
                .into(ivTopicPic);
    }
}
