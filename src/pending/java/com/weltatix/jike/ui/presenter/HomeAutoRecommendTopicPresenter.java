/*
 * Shows a row of recommended topics, one per bound AutoRecommendTopicItem, with a change control
 * that swaps them for others. Topics come from a saved list of shown topics, a saved pool of
 * unconsumed leftovers, and TopicApi. Each load shows the first N (N being the number of topic
 * views) and saves the rest as the new pool. The loading flag blocks overlapping loads, and topics
 * holds at most N shown entries. After the shown set changes, thumbnails load through one chain
 * before the items are bound with staggered delays. The constructor registers on the event bus, so
 * unregister must be called when done.
 */
package com.weltatix.jike.ui.presenter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.event.topic.SubscriptionChangedEvent;
import com.weltatix.jike.helper.IconLoader;
import com.weltatix.jike.global.EventBusHelper;
import com.weltatix.jike.lib.util.LocalCache;
import com.weltatix.jike.lib.util.RxTransformers;
import com.weltatix.jike.lib.util.UiHandler;
import com.weltatix.jike.lib.support.EmptySubscriber;
import com.weltatix.jike.lib.support.image.ImageLoader;
import com.weltatix.jike.lib.support.image.ImageOptions;
import com.weltatix.jike.lib.support.anim.AnimatorAdapter;
import com.weltatix.jike.model.client.EventTracker;
import com.weltatix.jike.model.client.TopicApi;
import com.weltatix.jike.model.bean.TopicBean;
import com.weltatix.jike.view.widget.AutoRecommendTopicItem;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import rx.Observable;
import rx.Subscriber;

public class HomeAutoRecommendTopicPresenter {

    /**
     * Its size N drives every count here: topics requested, topics needed before showing, and
     * images loaded.
     */
    @BindViews
    List<AutoRecommendTopicItem> mTopicViews;
    @BindView
    View mLayChangeTopics;
    @BindView
    ImageView mIvChangeCircle;
    private ViewGroup container;
    /**
     * True from loadTopics until resetLoading; while set, loadTopics and changeTopics return at
     * once.
     */
    private boolean loading;
    private ObjectAnimator pulseAnimator;
    /**
     * Shown topics in display order, trimmed to at most N by addTopic.
     */
    private List<TopicBean> topics = new ArrayList<>();

    public HomeAutoRecommendTopicPresenter(@NonNull ViewGroup container) {
        // Registered here; unregister() must be called to release this presenter from the bus.
        EventBusHelper.register(this);
        this.container = container;

        bindViews();
    }

    private void bindViews() {
        // View.inflate with a root attaches the layout to container and returns container, which
        // is then bound.
        ButterKnife.bind(this, View.inflate(container.getContext(), R.layout.layout_home_auto_recommend_topics, container));
        // Events from mLayChangeTopics are delivered to onChangeClicked.
        com.c.a.b.a_2.c(mLayChangeTopics)
                .b(this::onChangeClicked)
                .b(new EmptySubscriber());
    }


    private void onChangeClicked(Void aVoid) {
        EventTracker.track("HOME_CHANGE_AUTO_REC");
        changeTopics();
    }

    /**
     * 点击‘换一换’，先尝试立即填充其他的节点，如果不能填充足够的话，等待请求的 api 回来后再填充，并且设置加载动画
     */
    private void changeTopics() {
        // mLayChangeTopics stays disabled until the pulse animation's end listener enables it
        // again.
        if (!mLayChangeTopics.isEnabled() || loading) {
            return;
        }
        mLayChangeTopics.setEnabled(false);
        if (!loading) {
            setChangeAnimating(true);
        }
        // The request excludes the ids of the topics now shown.
        loadTopics(requestTopicsExcludingShown());
    }

    public void refreshTopics() {
        loadTopics(requestTopics(0));
    }

    private void loadTopics(Observable<List<TopicBean>> request) {
        if (loading) {
            return;
        }
        loading = true;

        Observable<List<TopicBean>> cache = getCachedTopics();
        // 是否先使用缓存，再从网络中更新
        boolean useCacheFirst = cache != null && topics.isEmpty();
        loadTopicsWithFallback(useCacheFirst ? cache : null, request);
    }

    private void loadTopicsWithFallback(@Nullable Observable<List<TopicBean>> cache, @NonNull Observable<List<TopicBean>> request) {
        if (cache != null) {
            // The saved list goes to applyTopicsOrFallback; an error only resets loading.
            cache.a(RxTransformers.bindLifecycle((com.e.a.a.a.a_2) UiHandler.getActivity(container.getContext())))
                    .b(list -> applyTopicsOrFallback(request, list))
                    .a(this::onLoadError)
                    .b(new EmptySubscriber());
        } else {
            loadUnconsumedTopics(request);
        }
    }

    private void applyTopicsOrFallback(Observable<List<TopicBean>> network, List<TopicBean> cache) {
        // Example with N of 3: a saved list of 5 shows its first 3, while a saved list of 2 falls
        // back to the unconsumed pool.
        if (cache.size() >= mTopicViews.size()) {
            List<TopicBean> data = cache.subList(0, mTopicViews.size());
            // Moves these topics to the tail of topics, trims to N, then updates visibility.
            removeTopics(data);
        } else {
            loadUnconsumedTopics(network);
        }
    }

    private void onLoadError(Throwable ignore) {
        resetLoading();
    }

    /**
     * Uses the topics left over from the last load before requesting more.
     */
    private void loadUnconsumedTopics(@NonNull Observable<List<TopicBean>> request) {
        // Reads the leftover pool written by cacheUnconsumedTopics.
        LocalCache.load("home_section_auto_recommend_topics_unconsumed", TopicBean.class)
                .a(RxTransformers.bindLifecycle((com.e.a.a.a.a_2) UiHandler.getActivity(container.getContext())))
                .b(list -> loadMoreTopics(request, list))
                .a(this::onFetchFailed)
                .b(new EmptySubscriber());
    }

    private void loadMoreTopics(Observable<List<TopicBean>> network, List<TopicBean> cache) {
        // Enough leftovers means no network request is made.
        if (cache.size() >= mTopicViews.size()) {
            showTopics(cache);
        } else {
            // 如果从缓存中不能更新足够的内容，请求网络数据
            network.a(RxTransformers.bindLifecycle((com.e.a.a.a.a_2) UiHandler.getActivity(container.getContext())))
                    .b(more -> appendTopics(cache, more))
                    .a(this::onLoadFailed)
                    .b(new EmptySubscriber());
        }
    }

    private void appendTopics(List<TopicBean> appendTo, List<TopicBean> data) {
        appendTo.addAll(data);
        // Example with N of 3: 1 leftover plus 4 fetched makes 5, which is shown; 1 plus 1 makes
        // 2, so only loading is reset.
        if (appendTo.size() >= mTopicViews.size()) {
            showTopics(appendTo);
        } else {
            resetLoading();
        }
    }

    private void onLoadFailed(Throwable ignore) {
        resetLoading();
    }

    private void onFetchFailed(Throwable ignore) {
        resetLoading();
    }

    private void showTopics(List<TopicBean> data) {
        // A view over the first N entries of data; the rest become the new pool.
        List<TopicBean> toShow = data.subList(0, mTopicViews.size());
        removeTopics(toShow);
        List<TopicBean> unconsumed = new LinkedList<>();
        // Leftovers are the entries not in toShow by equals; a list of 5 with N of 3 leaves 2.
        Observable.a(data).b((TopicBean topic) -> notContains(toShow, topic)).c(unconsumed::add);

        // Fewer than N leftovers triggers a fetch of N more topics, which are added to the pool
        // and saved.
        if (unconsumed.size() < mTopicViews.size()) {
            // 填充不满，补足刷新
            TopicApi.getAutoRecommendTopics(mTopicViews.size(), null)
                    .a(RxTransformers.bindLifecycle((com.e.a.a.a.a_2) UiHandler.getActivity(container.getContext())))
                    .b(more -> addAllAndShow(unconsumed, more))
                    .b(new EmptySubscriber());
        } else {
            cacheUnconsumedTopics(unconsumed);
        }
    }

    private static Boolean notContains(List<TopicBean> l, TopicBean topicBean) {
        return !l.contains(topicBean);
    }

    private void addAllAndShow(List<TopicBean> unconsumed, List<TopicBean> data) {
        unconsumed.addAll(data);
        cacheUnconsumedTopics(unconsumed);
    }

    private void setChangeAnimating(boolean active) {
        if (active) {
            if (pulseAnimator != null) {
                // Old listeners are removed before end() so the old end callback cannot enable the
                // button during the new load.
                pulseAnimator.getListeners().clear();
                pulseAnimator.end();
            }
            pulseAnimator = IconLoader.rotate(mIvChangeCircle, 700L);
            pulseAnimator.addListener(new AnimatorAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mLayChangeTopics.setEnabled(true);
                }
            });
        } else if (pulseAnimator != null) {
            // Rather than stopping at once, the repeat count is set to 0 so the animation ends its
            // run, and the end listener then enables the button.
            pulseAnimator.setRepeatCount(0);
        }
    }

    private void removeTopics(List<TopicBean> data) {
        // Removing first and then adding moves topics already present to the tail without
        // duplicates.
        topics.removeAll(data);
        Observable.a(data).c(this::addTopic);
        updateVisibility();
    }

    private void addTopic(TopicBean topic) {
        topics.add(topic);
        int cacheSize = topics.size();
        int displaySize = mTopicViews.size();
        if (cacheSize > displaySize) {
            // Entries before the tail are removed, so topics keeps at most displaySize entries.
            topics.subList(0, cacheSize - displaySize).clear();
        }
    }

    private void updateVisibility() {
        // Only exactly N topics shows the container and loads images; any other count hides it and
        // resets loading.
        if (topics.size() == mTopicViews.size()) {
            container.setVisibility(View.VISIBLE);
            showTopicImages();
        } else {
            container.setVisibility(View.GONE);
            resetLoading();
        }
    }


    public Observable<List<TopicBean>> requestTopics(int size) {
        return TopicApi.getAutoRecommendTopics(mTopicViews.size(), null)
                .a(RxTransformers.bindLifecycle((com.e.a.a.a.a_2) UiHandler.getActivity(container.getContext())));
    }

    private Observable<List<TopicBean>> requestTopicsExcludingShown() {
        // Each id is followed by a comma, for example "7,9,", and the trailing one is trimmed
        // below.
        StringBuilder idBuilder = new StringBuilder();
        Observable.a(topics).c(topic -> appendTopicId(idBuilder, topic));
        String ids = idBuilder.toString();

        // trim last `,`
        String id = TextUtils.isEmpty(ids) ? ids : ids.substring(0, ids.length() - 1);
        return TopicApi.getAutoRecommendTopics(mTopicViews.size(), id)
                .a(RxTransformers.bindLifecycle((com.e.a.a.a.a_2) UiHandler.getActivity(container.getContext())));
    }

    private static void appendTopicId(StringBuilder idBuilder, TopicBean topic) {
        idBuilder.append(topic.id).append(",");
    }

    public Observable<List<TopicBean>> getCachedTopics() {
        return LocalCache.load("home_section_auto_recommend_topics", TopicBean.class);
    }

    private void showTopicImages() {
        // Keyed by view index, so values come back in view order whatever order the loads finish
        // in.
        TreeMap<Integer, Drawable> images = new TreeMap<>(HomeAutoRecommendTopicPresenter::compareIntegers);
        Observable<Drawable> imageObservable = null;
        for (int i = 0; i < mTopicViews.size(); i++) {
            AutoRecommendTopicItem topicItem = mTopicViews.get(i);
            int index = i;
            TopicBean topic = topics.get(index);
            // The first load starts the chain. Each later load is joined through a with
            // pickSecond, and every drawable is stored in images under its index.
            if (i == 0) {
                imageObservable = loadImageObservable(topicItem.mIvPicAppear, topic.thumbnailUrl)
                        .d(drawable -> putDrawable(images, index, drawable));
            } else {
                imageObservable = imageObservable
                        .a(loadImageObservable(topicItem.mIvPicAppear, topic.thumbnailUrl), HomeAutoRecommendTopicPresenter::pickSecond)
                        .d(drawable -> storeDrawable(images, index, drawable));
            }
        }
        // Null only when there are no topic views.
        if (imageObservable != null) {
            imageObservable.a(RxTransformers.bindLifecycle((com.e.a.a.a.a_2) UiHandler.getActivity(container.getContext())))
                    .b(drawable -> collectDrawables(images, drawable))
                    .a(this::onImageError)
                    .b(new EmptySubscriber());
        }
    }

    private static int compareIntegers(Integer lhs, Integer rhs) {
        // Plain subtraction works here because the keys are small non-negative indexes.
        return lhs - rhs;
    }

    static Drawable putDrawable(Map<Integer, Drawable> images, int index, Drawable drawable) {
        images.put(index, drawable);
        return drawable;
    }

    private static Drawable pickSecond(Drawable ignore, Drawable second) {
        return second;
    }

    static Drawable storeDrawable(Map<Integer, Drawable> images, int index, Drawable drawable) {
        images.put(index, drawable);
        return drawable;
    }

    private void collectDrawables(Map<Integer, Drawable> images, Drawable ignore) {
        List<Drawable> list = new ArrayList<>(mTopicViews.size());
        for (Drawable drawable : images.values()) {
            list.add(drawable);
        }
        bindTopicItems(list);
        // Loading is reset only after the items are bound; onImageError resets it on failure.
        resetLoading();
    }

    private void onImageError(Throwable e) {
        resetLoading();
    }

    private void resetLoading() {
        setChangeAnimating(false);
        loading = false;
    }

    private Observable<Drawable> loadImageObservable(ImageView imageView, String url) {
        // Wraps ImageLoader's callbacks: success emits the drawable and completes, failure is
        // passed to the subscriber.
        return Observable
                .a(subscriber -> loadImageInto(imageView, url, subscriber));
    }

    private static void loadImageInto(ImageView imageView, String url, Subscriber<? super Drawable> subscriber) {
        ImageLoader.load(imageView, url,
                ImageOptions.builder()
                        .withCallback(true)
                        .onSuccess(drawable -> emitDrawable(subscriber, drawable))
                        .onFailure(subscriber::a)
                        .build()
        );
    }

    private static void emitDrawable(Subscriber<? super Drawable> subscriber, Drawable drawable) {
        subscriber.a(drawable);
        subscriber.i_();
    }

    private void bindTopicItems(List<Drawable> images) {
        for (int i = 0; i < mTopicViews.size(); i++) {
            // Staggers binding by 60 ms per item: with N of 3 the delays are 0, 60 and 120 ms.
            int delay = 60 * i;
            bindItemWithDelay(mTopicViews.get(i), images.get(i), topics.get(i), delay);
        }
    }

    private void bindItemWithDelay(AutoRecommendTopicItem topicItem, Drawable drawable, TopicBean topic, int delay) {
        UiHandler.postDelayed(topicItem.getContext(), () -> bindItem(topicItem, drawable, topic), delay);
        // The bean is set at once, while the image and title are applied after the delay.
        topicItem.setTopicBean(topic);
    }

    private static void bindItem(AutoRecommendTopicItem topicItem, Drawable drawable, TopicBean topic) {
        topicItem.setImageDrawable(drawable);
        topicItem.setTitle(topic.getContent());
    }

    public void unregister() {
        EventBusHelper.unregister(this);
    }

    static Boolean isEventTopic(SubscriptionChangedEvent event, TopicBean t) {
        return t.equals(event.topic);
    }

    @Subscribe
    public void onEvent(SubscriptionChangedEvent event) {

        // Topics equal to the event's topic take its subscription status and subscriber count,
        // then the shown list is saved.
        Observable.a(topics)
                .b((TopicBean topic) -> isEventTopic(event, topic))
                .c(topic -> copySubscription(event, topic));
        cacheTopics();
    }

    static void copySubscription(SubscriptionChangedEvent event, TopicBean t) {
        t.subscribedStatusRawValue = event.topic.subscribedStatusRawValue;
        t.setSubscribersCount(event.topic.getSubscribersCount());
    }

    public void cacheTopics() {
        // Saved only when at least N topics are held, so a first load from this cache has enough
        // to show.
        if (topics.size() >= mTopicViews.size()) {
            // The held topics are saved, under the key that getCachedTopics
            // reads.
            List<TopicBean> cache = new ArrayList<>(topics);
            LocalCache.save("home_section_auto_recommend_topics", cache);
        }
    }

    private static void preloadThumbnail(TopicBean topic) {
        ImageLoader.preload(topic.thumbnailUrl);
    }

    public void cacheUnconsumedTopics(List<TopicBean> unConsumedTopics) {
        // Thumbnails of the leftover topics are preloaded before the pool is saved.
        Observable.a(unConsumedTopics).c(HomeAutoRecommendTopicPresenter::preloadThumbnail);
        LocalCache.save("home_section_auto_recommend_topics_unconsumed", unConsumedTopics);
    }
}
