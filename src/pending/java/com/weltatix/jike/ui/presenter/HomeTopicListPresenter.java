/*
 * Fills a home-page section with a title bar and a column of topic rows, all inflated into the
 * given parent. The constructor inflates and binds the section, registers for
 * SubscriptionChangedEvent and creates two empty rows. loadTopics builds a chain from the
 * subclass's fetchTopics, plus the cached list while no topics are shown, and that chain ends in
 * limitTopics and setTopics. setTopics grows or shrinks the rows to match the list and binds each
 * one. saveTopics writes the shown list back under cacheKey, and onDetach undoes the registration
 * and removes the section.
 */
package com.weltatix.jike.ui.presenter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.event.bus.SubscriptionChangedEvent;
import com.weltatix.jike.global.EventBusHelper;
import com.weltatix.jike.global.Router;
import com.weltatix.jike.lib.core.EmptySubscriber;
import com.weltatix.jike.lib.core.image.ImageLoader;
import com.weltatix.jike.lib.core.image.ImageOptions;
import com.weltatix.jike.lib.util.DateParser;
import com.weltatix.jike.lib.util.LocalCache;
import com.weltatix.jike.lib.util.RxUtils;
import com.weltatix.jike.lib.util.UiHandler;
import com.weltatix.jike.model.bean.TopicBean;
import com.weltatix.jike.model.tracking.EventTracker;
import com.weltatix.jike.util.ViewFinder;
import com.weltatix.jike.view.holder.topic.SubscriptionBuilder;
import com.weltatix.jike.view.holder.topic.TopicViewHolder;
import com.weltatix.jike.view.widget.DiscoverTitle;
import com.weltatix.jike.view.widget.PopTextView;
import com.weltatix.jike.widget.view.PortDuffImageView;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public abstract class HomeTopicListPresenter {

    /**
     * Rows inflated in init, so the section has empty rows before any data arrives.
     */
    private static final int INIT_TOPIC_NUM = 2;
    private static final int MAX_TOPICS_COUNT = 4;

    private ViewGroup parentView;
    @BindView(R.id.lay_title)
    DiscoverTitle mLayTitle;
    @BindView(R.id.lay_topics_section)
    ViewGroup mLayTopicsContainer;

    private String title;
    private String categoryId;
    String topicId;
    String cacheKey;
    boolean compact;
    private Activity activity;
    /**
     * Topics bound to rows; after setTopics, entry i sits in child i of mLayTopicsContainer, which
     * updateTopic depends on.
     */
    private List<TopicBean> topics = new ArrayList<>();

    /**
     * The fields are set before init because init inflates into parentView using activity.
     */
    HomeTopicListPresenter(@NonNull ViewGroup topicViews, Activity activity) {
        this.parentView = topicViews;
        this.activity = activity;
        init();
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setTitle(String title, boolean compact) {
        this.title = title;
        mLayTitle.setContent(title);
        mLayTitle.setCompact(compact);
    }

    private void init() {
        ButterKnife.bind(this, View.inflate(activity, R.layout.layout_home_topics_section, parentView));
        EventBusHelper.register(this);

        // The more link tracks topicId only when it is set. It then opens the topic list: compact
        // sections pass 0 and null, others pass their title and categoryId.
        mLayTitle.setClickMoreListener(event -> {
            if (topicId != null) {
                EventTracker.trackTopicMore(topicId);
            }
            if (compact) {
                Router.openTopics(activity, 0, null);
            } else {
                Router.openTopics(activity, title, categoryId, false);
            }
        });

        for (int i = 0; i < INIT_TOPIC_NUM; i++) {
            addTopicView();
        }
    }

    public void loadTopics() {
        // Fetching always starts at offset 0. The cache is chained in only when a cache observable
        // exists and no topics are shown, so refreshing a filled section skips the cache.
        Observable<List<TopicBean>> topicsOb = fetchTopics(0);
        Observable<List<TopicBean>> cachedTopics = loadCachedTopics();
        if (cachedTopics != null && topics.isEmpty()) {
            topicsOb = topicsOb.e(cachedTopics);
        }
        // The chain is bound to the lifecycle of the base context behind the container, and each
        // list passes through limitTopics before setTopics.
        topicsOb
                .a(RxUtils.bindToLifecycle((com.e.a.a.a.a_2) UiHandler.getBaseContext(mLayTopicsContainer.getContext())))
                .d(this::limitTopics)
                .b(this::setTopics)
                .b(new EmptySubscriber());
    }

    /**
     * When compact, returns a subList view of at most four items: 7 topics give the first 4, and 3
     * give all 3.
     */
    private List limitTopics(List topics) {
        return compact ? topics.subList(0, Math.min(topics.size(), MAX_TOPICS_COUNT))
                : topics;
    }

    public Observable<List<TopicBean>> loadCachedTopics() {
        return LocalCache.get(cacheKey, TopicBean.class);
    }

    public void setTopics(List<TopicBean> topics) {
        // 填充数据
        this.topics.clear();
        this.topics.addAll(
                compact ? topics.subList(0, Math.min(topics.size(), MAX_TOPICS_COUNT))
                        : topics);
        // A positive delta inflates rows and a negative one removes them from the front. For
        // example, 4 topics over 2 rows adds 2 rows, and 1 topic over 2 rows removes 1.
        final int delta = this.topics.size() - mLayTopicsContainer.getChildCount();
        for (int i = 0; i < delta; i++) {
            addTopicView();
        }
        for (int i = 0; i < -delta; i++) {
            removeTopicView();
        }
        // Row i is rebound to topic i, then the whole section is hidden when the incoming list is
        // empty.
        for (int i = 0; i < this.topics.size(); i++) {
            TopicBean topic = this.topics.get(i);
            View topicView = mLayTopicsContainer.getChildAt(i);
            bindTopicView(topicView, topic);
        }

        // 有内容就显示
        parentView.setVisibility(topics.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public abstract Observable<List<TopicBean>> fetchTopics(int skip);

    private void addTopicView() {
        View.inflate(activity, R.layout.list_item_topic, mLayTopicsContainer);
    }

    private void removeTopicView() {
        if (mLayTopicsContainer.getChildCount() > 0) {
            mLayTopicsContainer.removeViewAt(0);
        }
    }

    private void bindTopicView(View view, TopicBean topic) {
        // 内容
        TextView content = ViewFinder.findView(view, R.id.tv_topic_content);
        // Rows are reused for other topics, so every field is set on each bind, including both
        // badge states.
        content.setText(topic.getContent());

        PortDuffImageView ivSubscription = ViewFinder.findView(view, R.id.iv_topic_subscribe);
        PopTextView tvSubscribers = ViewFinder.findView(view, R.id.tv_topic_subscribers);
        TopicViewHolder.setSubscription(SubscriptionBuilder.create(ivSubscription).withCount(tvSubscribers).build(), topic);
        // 图片
        ImageView pictureView = ViewFinder.findView(view, R.id.iv_topic_pic);
        ImageLoader.load(pictureView, topic.pictureUrl, ImageOptions.builder()
                .crossFade(false)
                .size(Integer.MIN_VALUE,Integer.MIN_VALUE)
                .placeholder(R.color.image_place_holder)
                .build());

        // 简介
        TextView tvIntro = ViewFinder.findView(view, R.id.tv_topic_intro);
        tvIntro.setText(topic.getBriefIntro());

        // new 标识
        ImageView tvNewBadge = ViewFinder.findView(view, R.id.iv_new_topic_badge);
        // INVISIBLE rather than GONE keeps the badge's space, so the row layout is the same for
        // recent and older topics.
        if (DateParser.isRecent(topic.getTopicPublishDate())) {
            tvNewBadge.setVisibility(View.VISIBLE);
        } else {
            tvNewBadge.setVisibility(View.INVISIBLE);
        }

        // 点击话题跳转到话题详情页
        com.c.a.b.a_2.c(view)
                .b(event -> onTopicClick(topic, event))
                .b(new EmptySubscriber());

        // The same icon and count pair gets a listener that reads this topic through a supplier
        // and is handed this presenter. The row's click chain above calls onTopicClick to open the
        // topic.
        TopicViewHolder.setSubscribeListener(SubscriptionBuilder.create(ivSubscription)
                .withCount(tvSubscribers).build(), () -> topic, this, () -> false);
    }

    private void onTopicClick(TopicBean topic, Void aVoid) {
        Router.openTopic(activity, topic);
    }

    public void saveTopics() {
        // TextUtils.isEmpty treats null and empty keys alike, so a section with no cache key never
        // writes.
        if(!TextUtils.isEmpty(cacheKey)) {
            LocalCache.put(cacheKey, topics);
        }
    }

    public void onDetach() {
        EventBusHelper.unregister(this);
        if (parentView.getParent() != null) {
            ViewGroup vg = (ViewGroup) parentView.getParent();
            vg.removeView(parentView);
        }
    }

    @Subscribe
    public void onEvent(SubscriptionChangedEvent event) {
        // Events whose source equals this presenter are dropped. For other events, each shown
        // topic equal to event.topic is passed to updateTopic.
        if (equals(event.source)) {
            return;
        }
        Observable.a(topics)
                .b(topic -> topic.equals(event.topic))
                .b(topic -> updateTopic(event, topic))
                .b(new EmptySubscriber());
    }

    private void updateTopic(SubscriptionChangedEvent event, TopicBean changedTopic) {
        final TopicBean topic = event.topic;
        // Rebinds the matching row with the event's topic rather than the list entry, finding it
        // with the same equals test that selected it.
        bindTopicView(mLayTopicsContainer.getChildAt(topics.indexOf(topic)), topic);
    }
}
