/*
 * Binds a Topic into a list row: bindData puts the topic's content text into the content view, and
 * onBind sets what a tap on the whole row does. By default each click that passes canOpen() opens
 * the topic through Navigator and then logs an analytics event. A subclass that returns false from
 * shouldUseRxClick gets a row that consumes all touches instead. Subclasses adjust the logged
 * event through getTrackingName and getArgs.
 */
package com.weltatix.jike.business.core.viewholder.topic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.BaseViewHolder;
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost;
import com.weltatix.jike.library.data.server.meta.topic.Topic;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.model.api.Analytics;

import java.util.ArrayList;
import java.util.List;

public class BaseTopicViewHolder extends BaseViewHolder<Topic> {

    @BindView(R.id.iv_topic_pic)
    protected ImageView ivTopicPic;
    @BindView(R.id.tv_topic_content)
    TextView tvTopicContent;

    public BaseTopicViewHolder(View itemView, RecyclerHost host) {
        super(itemView, host);
    }

    @Override
    public void onBind() {
        super.onBind();
        if (shouldUseRxClick()) {
            // Clicks for which canOpen() returns false are dropped before navigation and tracking
            // run.
            RxView.clicks(itemView)
                    .filter(o -> checkCanOpen())
                    .subscribe(o -> openTopicAndTrack());
        } else {
            // Swallow every touch so the item does not react to taps
            itemView.setOnTouchListener((v, event) -> consumeTouch());
        }
    }

    private boolean checkCanOpen() {
        return canOpen();
    }

    private void openTopicAndTrack() {
        Navigator.openTopic(itemView.getContext(), getData());
        // Tracking runs after navigation; with the default empty getArgs() list, the event gets no
        // extra arguments.
        Analytics.trackTopic(getData(), getTrackingName(), getArgs().toArray());
    }

    @Override
    protected void bindData(Topic oldTopic, Topic topic, int totalCount) {
        tvTopicContent.setText(topic.content);
    }

    protected List<Object> getArgs() {
        return new ArrayList<>();
    }

    private static boolean consumeTouch() {
        return true;
    }

    protected boolean shouldUseRxClick() {
        return true;
    }

    protected String getTrackingName() {
        return "view_topic";
    }

    /** What a change of the row's subscription is sent with: the list the row is in. */
    protected Object extraOption() {
        return getHost();
    }
}
