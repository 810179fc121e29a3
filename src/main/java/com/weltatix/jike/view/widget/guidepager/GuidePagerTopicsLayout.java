package com.weltatix.jike.view.widget.guidepager;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weltatix.jike.core.util.RxViews;
import com.weltatix.jike.data.topic.TopicBean;
import com.weltatix.jike.model.api.TopicSubscriptionApi;
import com.weltatix.jike.widget.view.base.BaseFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Written for this project from its caller (the guide pager's last page): the topics of the picked
 * tags, one row each, all kept at first; a tap on a row drops it or keeps it again. The kept ones
 * are the topics the guide subscribes to.
 */
public class GuidePagerTopicsLayout extends BaseFrameLayout {

    private final LinearLayout mLayTopics;
    private final List<TopicBean> topics = new ArrayList<>();
    private final List<TopicBean> subscribedTopics = new ArrayList<>();
    private boolean loaded;

    public GuidePagerTopicsLayout(Context context) {
        super(context, null, 0);
        ScrollView scrollView = new ScrollView(context);
        mLayTopics = new LinearLayout(context);
        mLayTopics.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(mLayTopics);
        addView(scrollView);
    }

    /** The picked tag ids whose topics the page lists. */
    protected List<String> getTagIds() {
        return new ArrayList<>();
    }

    public void onTopicsLoaded() {
        // to override
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Loads the topics of the picked tags once. */
    public void load() {
        if (loaded) {
            return;
        }
        TopicSubscriptionApi.getTopics(getTagIds())
                .doOnNext(this::showTopics)
                .subscribe(list -> {
                }, e -> {
                    mLayTopics.removeAllViews();
                    TextView retry = new TextView(getContext());
                    retry.setText("加载失败，点击重试");
                    RxViews.clicks(retry)
                            .doOnNext(o -> load())
                            .subscribe();
                    mLayTopics.addView(retry);
                });
    }

    private void showTopics(List<TopicBean> list) {
        topics.clear();
        topics.addAll(list);
        subscribedTopics.clear();
        subscribedTopics.addAll(list);
        mLayTopics.removeAllViews();
        for (TopicBean topic : topics) {
            TextView row = new TextView(getContext());
            row.setText(topic.getContent());
            row.setSelected(true);
            RxViews.clicks(row)
                    .doOnNext(o -> toggle(row, topic))
                    .subscribe();
            mLayTopics.addView(row);
        }
        loaded = true;
        onTopicsLoaded();
    }

    private void toggle(View row, TopicBean topic) {
        boolean kept = subscribedTopics.contains(topic);
        if (kept) {
            subscribedTopics.remove(topic);
        } else {
            subscribedTopics.add(topic);
        }
        row.setSelected(!kept);
        row.setAlpha(kept ? 0.4f : 1f);
    }

    public List<TopicBean> getSubscribedTopics() {
        return subscribedTopics;
    }
}
