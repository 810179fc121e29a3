/*
 * A titled section that lists topics, configured through Builder, which supplies the page loader,
 * cache key, tracking code and compact flag. loadTopics requests page 0 and, while nothing is
 * shown yet and a cache exists, passes the cached observable into the request chain. showTopics
 * grows or shrinks the child rows to match the list, then binds each row by index. saveTopics
 * stores the shown list. Rows are rebound when a subscribe event from another source names a shown
 * topic, and destroy unregisters and detaches the container.
 */
package com.weltatix.jike.business.main.ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.topic.SubscribeViews;
import com.weltatix.jike.business.core.viewholder.topic.TopicViewHolder;
import com.weltatix.jike.data.topic.TopicBean;
import com.weltatix.jike.event.topic.TopicSubscribeEvent;
import com.weltatix.jike.global.EventBusHelper;
import com.weltatix.jike.global.IntentRouter;
import com.weltatix.jike.global.JApp;
import com.weltatix.jike.lib.util.ActivityUtil;
import com.weltatix.jike.lib.util.ViewUtils;
import com.weltatix.jike.model.api.ClickTracker;
import com.weltatix.jike.model.api.EventTracker;
import com.weltatix.jike.reactive.subscriber.DefaultSubscriber;
import com.weltatix.jike.reactive.transformer.BindLifecycleOperator;
import com.weltatix.jike.ui.image.TopicPicLoader;
import com.weltatix.jike.view.widget.DiscoverTitle;
import com.weltatix.jike.widget.view.ConvertView;
import com.weltatix.jike.widget.view.poptext.PopTextView;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public abstract class DiscoverTopicListPresenter {

	@BindView(R.id.lay_topics_container)
	ViewGroup mLayTopicsContainer;
	@BindView(R.id.lay_topics_title)
	DiscoverTitle mLayTitle;

	private final List<TopicBean> topics = new ArrayList<>();
	private String cacheKey;
	private String moreTarget;
	private ViewGroup container;
	private Activity activity;
	private String title;
	private String trackingCode;
	private boolean compact;

	/**
	 * Private, so instances come only from Builder.build. initViews runs here, before build sets
	 * cacheKey, trackingCode and compact.
	 */
	private DiscoverTopicListPresenter(ViewGroup container, Activity activity) {
		this.container = container;
		this.activity = activity;
		initViews();
	}

	public void setMoreTarget(String moreTarget) {
		this.moreTarget = moreTarget;
	}

	public void setTitle(String title, boolean showHot) {
		this.title = title;
		mLayTitle.setContent(title);
		mLayTitle.setShowHot(showHot);
	}

	private void initViews() {
		ButterKnife.bind(this, View.inflate(activity, R.layout.layout_home_topics_section, container));
		// Registering here means destroy must be called to drop the registration.
		EventBusHelper.register(this);

		// trackingCode and compact are read at click time, so values set by build after
		// construction apply. Compact sections open the plain topic list; the others open the list
		// for moreTarget under the title.
		mLayTitle.setClickMoreListener(view -> {
			if (trackingCode != null) {
				EventTracker.track(trackingCode);
			}
			if (compact) {
				ClickTracker.track("tab1_new_topics_more");
				IntentRouter.openTopicList(activity, 0, null);
			} else {
				IntentRouter.openTopicListByTarget(activity, title, moreTarget);
			}
		});
		// Two rows exist before any data arrives; showTopics later adds or removes rows to match
		// the list.
		for (int i = 0; i < 2; i++) {
			addItemView();
		}
	}

	public abstract Observable<List<TopicBean>> fetchTopics(int page);

	public void loadTopics() {
		Observable<List<TopicBean>> fetch = fetchTopics(0);
		Observable<List<TopicBean>> load = loadCachedTopics();
		// The cache is only brought in while nothing is shown yet.
		if (load != null && topics.isEmpty()) {
			fetch = fetch.e(load);
		}

		fetch.a(BindLifecycleOperator.bindLifecycle((com.trello.rxlifecycle.b.a.a_2) ActivityUtil.getActivity(mLayTopicsContainer.getContext())))
				.b(topics -> showTopics(compact ? topics.subList(0, Math.min(topics.size(), 4)) : topics))
				.b(new DefaultSubscriber());
	}

	public Observable<List<TopicBean>> loadCachedTopics() {
		return JApp.getCache().load("JikeCachesFile", cacheKey, TopicBean.class);
	}

	/**
	 * For example, 5 topics and 2 rows add 3 rows, while 1 topic and 2 rows remove 1. Rows are
	 * then bound by index, so topic order and child order must match.
	 */
	public void showTopics(List<TopicBean> topics) {
		this.topics.clear();
		this.topics.addAll(topics);
		int childNeedAdd = this.topics.size() - mLayTopicsContainer.getChildCount();
		for (int i = 0; i < childNeedAdd; i++) {
			addItemView();
		}
		for (int i = 0; i < -childNeedAdd; i++) {
			removeItemView();
		}
		for (int i = 0; i < this.topics.size(); i++) {
			TopicBean topicBean = this.topics.get(i);
			bindItem(mLayTopicsContainer.getChildAt(i), topicBean);
		}
		// An empty list hides the whole section.
		container.setVisibility(topics.isEmpty() ? View.GONE : View.VISIBLE);
	}

	private void addItemView() {
		View.inflate(activity, R.layout.list_item_topic, mLayTopicsContainer);
	}

	/**
	 * Removes from the top of the list, and does nothing when no rows are left.
	 */
	private void removeItemView() {
		if (mLayTopicsContainer.getChildCount() > 0) {
			mLayTopicsContainer.removeViewAt(0);
		}
	}

	/**
	 * Fills one row from the topic and sets up its subscribe control. A click on the row opens the
	 * topic.
	 */
	private void bindItem(View view, TopicBean topic) {
		((TextView) ViewUtils.findView(view, R.id.tv_topic_content)).setText(topic.getContent());
		ConvertView cvSubscribe = (ConvertView) ViewUtils.findView(view, R.id.cv_topic_subscribe);
		PopTextView tvSubscribers = (PopTextView) ViewUtils.findView(view, R.id.tv_topic_subscribers);
		TopicViewHolder.bindSubscribeStatus(SubscribeViews.with(cvSubscribe)
				.subscribers(tvSubscribers)
				.build(), topic);
		new TopicPicLoader(topic)
				.into((ImageView) ViewUtils.findView(view, R.id.iv_topic_pic));
		((TextView) ViewUtils.findView(view, R.id.tv_topic_intro)).setText(topic.getBriefIntro());
		DiscoverTopicViewHolder.bindBadge(ViewUtils.findView(view, R.id.lay_topic_badge), topic);
		com.d.a.b.a_2.d(view)
				.b(aVoid -> IntentRouter.openTopic((Context) activity, topic))
				.b(new DefaultSubscriber());

		TopicViewHolder.setupSubscribe(SubscribeViews.with(cvSubscribe)
				.subscribers(tvSubscribers)
				.build(), () -> topic, this, false);
	}

	public void saveTopics() {
		// A null or empty cacheKey skips saving.
		if (!TextUtils.isEmpty(cacheKey)) {
			JApp.getCache().save("JikeCachesFile", cacheKey, topics);
		}
	}

	public void destroy() {
		EventBusHelper.unregister(this);
		// Detaches the container from its parent when it has one.
		if (container.getParent() != null) {
			((ViewGroup) container.getParent()).removeView(container);
		}
	}

	@Subscribe
	public void onEvent(TopicSubscribeEvent ev) {
		// Events whose source is this presenter are skipped. For other events, the row at the
		// index of the matching shown topic is rebound with the event's topic.
		if (!this.equals(ev.source)) {
			Observable.a(topics)
					.b((TopicBean topicBean) -> topicBean.equals(ev.topic))
					.b(topicBean -> {
						TopicBean targetTopic = ev.topic;
						bindItem(mLayTopicsContainer.getChildAt(topics.indexOf(targetTopic)), targetTopic);
					})
					.b(new DefaultSubscriber());
		}
	}

	/**
	 * Collects settings for a section; build applies them after the presenter is constructed.
	 */
	public static class Builder {

		private String cacheKey;
		private String moreText;
		private ViewGroup container;
		private Activity activity;
		private String trackingCode;
		private Func1<Integer, Observable<List<TopicBean>>> pageLoader;
		private boolean compact;

		public Builder(Activity activity, ViewGroup container) {
			this.activity = activity;
			this.container = container;
		}

		public Builder setCacheKey(String cacheKey) {
			this.cacheKey = cacheKey;
			return this;
		}

		public Builder setPageLoader(Func1<Integer, Observable<List<TopicBean>>> pageLoader) {
			this.pageLoader = pageLoader;
			return this;
		}

		public Builder setTrackingCode(String trackingCode) {
			this.trackingCode = trackingCode;
			return this;
		}

		public Builder setMoreText(String text) {
			this.moreText = text;
			return this;
		}

		public Builder setCompact(boolean compact) {
			this.compact = compact;
			return this;
		}

		public DiscoverTopicListPresenter build() {
			// Anonymous subclass whose fetchTopics uses pageLoader when one is set.
			DiscoverTopicListPresenter presenter = new DiscoverTopicListPresenter(container, activity) {
				@Override
				public Observable<List<TopicBean>> fetchTopics(int page) {
					return pageLoader == null ? Observable.b(new ArrayList<>()) : pageLoader.call(page);
				}
			};
			// These fields are assigned after the constructor has already inflated and bound the
			// views.
			presenter.cacheKey = cacheKey;
			presenter.trackingCode = trackingCode;
			// An empty moreText leaves the title's default "more" text in place.
			if (!TextUtils.isEmpty(moreText)) {
				presenter.mLayTitle.setMoreText(moreText);
			}
			presenter.compact = compact;
			return presenter;
		}

	}

}
