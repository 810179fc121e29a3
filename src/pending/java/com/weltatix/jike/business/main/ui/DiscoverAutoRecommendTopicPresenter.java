/*
 * Shows a row of recommended topics taken from two caches or the topic API, with a control that
 * swaps them for a new set. requestTopics is the entry point. It first tries the shown-topics
 * cache, but only while nothing is on screen. It then falls back to the unconsumed-topics cache
 * and finally to the supplied network fetch. Once a full set exists, setTopics stores it in the
 * shared topics list, the pictures are loaded, and the items are bound with staggered delays.
 * Leftover topics have their pictures preloaded and are saved for the next change.
 */
package com.weltatix.jike.business.main.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.weltatix.jike.R;
import com.weltatix.jike.data.topic.TopicBean;
import com.weltatix.jike.event.topic.TopicSubscribeEvent;
import com.weltatix.jike.global.EventBusHelper;
import com.weltatix.jike.global.JApp;
import com.weltatix.jike.lib.image.glide.JGlide;
import com.weltatix.jike.lib.util.ActivityUtil;
import com.weltatix.jike.lib.util.DensityUtil;
import com.weltatix.jike.lib.util.ViewUtils;
import com.weltatix.jike.model.api.EventTracker;
import com.weltatix.jike.model.api.TopicApi;
import com.weltatix.jike.reactive.subscriber.DefaultSubscriber;
import com.weltatix.jike.reactive.transformer.BindLifecycleOperator;
import com.weltatix.jike.view.widget.AnimHelper;
import com.weltatix.jike.view.widget.AutoRecommendTopicItem;
import com.weltatix.jike.widget.anim.SimpleAnimatorListener;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;

import rx.Observable;

public class DiscoverAutoRecommendTopicPresenter {

	@BindView(R.id.iv_change_circle)
	ImageView mIvChangeCircle;
	/**
	 * The three item views are bound in order. The size of this list is the number of topics a
	 * full set needs in every check below.
	 */
	@BindViews({R.id.topic_1, R.id.topic_2, R.id.topic_3})
	List<AutoRecommendTopicItem> mTopicViews;
	@BindView(R.id.lay_change_topics)
	View mLayChangeTopics;
	@BindView(R.id.lay_auto_recommend)
	View mLayAutoRecommend;

	/**
	 * Holds the topics currently shown; index i belongs to mTopicViews.get(i).
	 */
	private final List<TopicBean> topics = new ArrayList<>();
	ViewGroup container;
	/**
	 * Set from requestTopics until resetLoading, and any request made while it is set is dropped.
	 */
	private boolean loading;
	/**
	 * Spinner on the change icon. Its end listener is what re-enables the change button.
	 */
	private ObjectAnimator animator;

	/**
	 * Registers with the event bus before inflating, so unregister must be called to drop the
	 * registration.
	 */
	public DiscoverAutoRecommendTopicPresenter(ViewGroup container) {
		EventBusHelper.register(this);
		this.container = container;
		initViews();
	}

	private void initViews() {
		// Inflates with container as parent, so the layout is attached at once and its views fill
		// the annotated fields.
		ButterKnife.bind(
				this,
				View.inflate(container.getContext(), R.layout.layout_home_auto_recommend_topics, container)
		);

		ViewUtils.setRoundBackground(
				mLayAutoRecommend,
				ContextCompat.c(mLayAutoRecommend.getContext(), R.color.very_dark_gray_40),
				DensityUtil.dp(18.0f)
		);

		mLayChangeTopics.setOnClickListener(view -> {
			EventTracker.track("HOME_CHANGE_AUTO_REC");
			changeTopics();
		});
	}

	/**
	 * The button's enabled state gates repeated taps: it stays disabled until the spinner ends. If
	 * a load is already running, the button is left alone and requestTopics returns at once.
	 */
	final void changeTopics() {
		if (mLayChangeTopics.isEnabled()) {
			if (!loading) {
				mLayChangeTopics.setEnabled(false);
				setChangeAnimating(true);
			}
			// Asks for a set that excludes the ids now on screen; it is only used after both
			// caches fall short.
			requestTopics(fetchTopicsExcludingShown());
		}
	}

	public void loadTopics() {
		requestTopics(fetchTopics(0));
	}

	private void requestTopics(Observable<List<TopicBean>> fetch) {
		if (loading) {
			return;
		}
		// Set before any async work starts, so overlapping calls return early.
		loading = true;
		Observable<List<TopicBean>> cached = loadCachedTopics();
		// The shown-topics cache is only offered while nothing is displayed, so a change request
		// never re-serves the current set and goes straight to the unconsumed cache.
		Observable<List<TopicBean>> load =
				cached == null || !topics.isEmpty()
						? null
						: cached;
		requestWithFallback(load, fetch);
	}

	/**
	 * If request yields at least as many topics as there are views, the first ones are shown.
	 * Otherwise, or when request is null, the unconsumed cache and then fallback are tried. An
	 * error ends loading.
	 */
	private void requestWithFallback(Observable<List<TopicBean>> request, Observable<List<TopicBean>> fallback) {
		if (request != null) {
			request.a(BindLifecycleOperator.bindLifecycle((com.trello.rxlifecycle.b.a.a_2) ActivityUtil.getActivity(container.getContext())))
					.b(topics -> {
						if (topics.size() >= mTopicViews.size()) {
							// For example, a cached list of 5 topics shows entries 0 to 2, while a
							// cached list of 2 moves on to the unconsumed path.
							setTopics(topics.subList(0, mTopicViews.size()));
						} else {
							loadUnconsumedTopics(fallback);
						}
					})
					.a(e -> resetLoading())
					.b(new DefaultSubscriber());
		} else {
			loadUnconsumedTopics(fallback);
		}
	}

	/**
	 * Reads the leftovers saved by saveUnconsumedTopics. With at least three it shows them.
	 * Otherwise it runs request, appends that result to the cached ones and checks again; if there
	 * are still too few, the row stays as it is and loading ends.
	 */
	private void loadUnconsumedTopics(Observable<List<TopicBean>> request) {
		JApp.getCache()
			.load("JikeCachesFile", "home_section_auto_recommend_topics_unconsumed", TopicBean.class)
			.a(BindLifecycleOperator.bindLifecycle((com.trello.rxlifecycle.b.a.a_2) ActivityUtil.getActivity(container.getContext())))
			.b(topics -> {
				if (topics.size() >= mTopicViews.size()) {
					fillTopics(topics);
				} else {
					request.a(BindLifecycleOperator.bindLifecycle((com.trello.rxlifecycle.b.a.a_2) ActivityUtil.getActivity(container.getContext())))
							.b(fetchTopics -> {
								// For example, 1 cached topic plus 3 fetched gives 4, which is
								// enough for three views.
								topics.addAll(fetchTopics);
								if (topics.size() >= mTopicViews.size()) {
									fillTopics(topics);
								} else {
									resetLoading();
								}
							})
							.a(e -> resetLoading())
							.b(new DefaultSubscriber());
				}
			})
			.a(e -> resetLoading())
			.b(new DefaultSubscriber());
	}

	/**
	 * Shows the first three topics and keeps the rest as the next unconsumed batch. If fewer than
	 * three remain, another batch of view-count size is fetched and appended before saving, so the
	 * next change can be served from cache when that fetch succeeds.
	 */
	private void fillTopics(List<TopicBean> topics) {
		List<TopicBean> topicBeans = topics.subList(0, mTopicViews.size());
		setTopics(topicBeans);
		List<TopicBean> cachedTopics = new LinkedList<>();
		// contains uses TopicBean.equals, so any entry equal to a shown topic is dropped from the
		// leftovers as well.
		Observable.a(topics)
				.b(topicBean -> !topicBeans.contains(topicBean))
				.c(cachedTopics::add);
		if (cachedTopics.size() < mTopicViews.size()) {
			TopicApi.getTopics(mTopicViews.size(), null)
					.a(BindLifecycleOperator.bindLifecycle((com.trello.rxlifecycle.b.a.a_2) ActivityUtil.getActivity(container.getContext())))
					.b(topicBeanList -> {
						cachedTopics.addAll(topicBeanList);
						saveUnconsumedTopics(cachedTopics);
					})
					.b(new DefaultSubscriber());
		} else {
			saveUnconsumedTopics(cachedTopics);
		}
	}

	private void setChangeAnimating(boolean animating) {
		if (animating) {
			// Listeners are removed before end(), so ending the old animator does not re-enable
			// the button while a new load is starting.
			if (animator != null) {
				animator.getListeners().clear();
				animator.end();
			}
			animator = AnimHelper.createAnimator(mIvChangeCircle, 700L);
			animator.addListener(new SimpleAnimatorListener() {
				@Override
				public void onAnimationEnd(Animator animation) {
					mLayChangeTopics.setEnabled(true);
				}
			});
		} else {
			// A repeat count of zero lets the running cycle finish, and its end listener then
			// re-enables the button.
			if (animator != null) {
				animator.setRepeatCount(0);
			}
		}
	}

	/**
	 * Replaces the shown topics with the given list, then shows or hides the row according to the
	 * count.
	 */
	final void setTopics(List<TopicBean> topics) {
		this.topics.clear();
		this.topics.addAll(topics);
		int size = this.topics.size();
		int capacity = mTopicViews.size();
		if (size > capacity) {
			List<TopicBean> finalTopics = this.topics.subList(size - capacity, size);
			this.topics.clear();
			this.topics.addAll(finalTopics);
		}
		updateVisibility();
	}

	/**
	 * The row is visible only with exactly one topic per view. Otherwise it is hidden and loading
	 * ends here, since no pictures will be loaded.
	 */
	private void updateVisibility() {
		if (topics.size() != mTopicViews.size()) {
			container.setVisibility(View.GONE);
			resetLoading();
		} else {
			container.setVisibility(View.VISIBLE);
			loadTopicPictures();
		}
	}

	/**
	 * Requests as many topics as there are views, with no exclusion list, tied to the hosting
	 * activity's lifecycle.
	 */
	public Observable<List<TopicBean>> fetchTopics(int page) {
		return TopicApi.getTopics(mTopicViews.size(), null)
				.a(BindLifecycleOperator.bindLifecycle((com.trello.rxlifecycle.b.a.a_2) ActivityUtil.getActivity(container.getContext())));
	}

	/**
	 * Joins the shown ids with commas and drops the trailing comma, so ids 4, 9 and 12 give
	 * "4,9,12". With nothing shown, the empty string is passed on as it is.
	 */
	private Observable<List<TopicBean>> fetchTopicsExcludingShown() {
		StringBuilder excludingShown = new StringBuilder();
		Observable.a(topics)
				.c(topicBean -> excludingShown.append(topicBean.id).append(","));
		String s = excludingShown.toString();
		if (!TextUtils.isEmpty(s)) {
			s = s.substring(0, s.length() - 1);
		}
		return TopicApi.getTopics(mTopicViews.size(), s)
				.a(BindLifecycleOperator.bindLifecycle((com.trello.rxlifecycle.b.a.a_2) ActivityUtil.getActivity(container.getContext())));
	}

	/**
	 * requestTopics treats a null return as no cache.
	 */
	public Observable<List<TopicBean>> loadCachedTopics() {
		return JApp.getCache().load("JikeCachesFile", "home_section_auto_recommend_topics", TopicBean.class);
	}

	/**
	 * Starts one picture load per item view and records each drawable in treeMap under its view
	 * index. The final subscriber reads the map in ascending key order, so bindPictures gets the
	 * drawables in view order. An error that reaches the subscriber ends loading without binding
	 * anything.
	 */
	private void loadTopicPictures() {
		// Sorts keys in ascending index order; subtraction is enough because the keys are small
		// view indices.
		TreeMap<Integer, Drawable> treeMap = new TreeMap<>((lhs, rhs) -> lhs - rhs);
		Observable<Drawable> draw = null;
		for (int i = 0; i < mTopicViews.size(); i++) {
			// Copies the loop index into a variable the lambdas can capture.
			int finalI = i;
			draw =
					i == 0
							? loadPicture(mTopicViews.get(i).mIvPicAppear, this.topics.get(i).preferSquareMiddlePicUrl())
									.d(drawable -> {
										treeMap.put(finalI, drawable);
										return drawable;
									})
							: draw
									.a(loadPicture(mTopicViews.get(i).mIvPicAppear, this.topics.get(i).preferSquareMiddlePicUrl()), (drawable, drawable2) -> drawable2)
									.d(drawable -> {
										treeMap.put(finalI, drawable);
										return drawable;
									});
		}
		// draw stays null only when there are no item views.
		if (draw != null) {
			draw.a(BindLifecycleOperator.bindLifecycle((com.trello.rxlifecycle.b.a.a_2) ActivityUtil.getActivity(container.getContext())))
					.b(drawable -> {
						List<Drawable> drawables = new ArrayList<>(mTopicViews.size());
						for (Drawable d : treeMap.values()) {
							drawables.add(d);
						}
						bindPictures(drawables);
						resetLoading();
					})
					.a(e -> resetLoading())
					.b(new DefaultSubscriber());
		}
	}

	/**
	 * Stops the spinner and clears the flag so the next request can run.
	 */
	final void resetLoading() {
		setChangeAnimating(false);
		loading = false;
	}

	/**
	 * Wraps one Glide request in an Observable: success emits the drawable and failure passes the
	 * exception as an error. Both callbacks return true, which tells Glide the result was handled,
	 * so Glide does not set it on a target itself; iv only supplies the context.
	 */
	private Observable<Drawable> loadPicture(ImageView iv, String url) {
		return Observable.a(subscriber ->
				JGlide.with(iv.getContext())
						.a(url)
						.a(new RequestListener<String, Drawable>() {
							@Override
							public boolean onException(Exception e, String model, Target<Drawable> target, boolean isFirstResource) {
								subscriber.onError(e);
								return true;
							}

							@Override
							public boolean onResourceReady(Drawable resource, String model, Target<Drawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
								subscriber.onNext(resource);
								subscriber.I_();
								return true;
							}
						}).n()
		);
	}

	/**
	 * Item i is shown after i*60 ms, so items 0, 1 and 2 appear at 0, 60 and 120 ms. drawables
	 * must match the views in count and order.
	 */
	final void bindPictures(List<Drawable> drawables) {
		for (int i = 0; i < mTopicViews.size(); i++) {
			showItemDelayed(mTopicViews.get(i), drawables.get(i), this.topics.get(i), i * 60);
		}
	}

	/**
	 * The drawable and topic are captured when the post is made, so later changes to topics do not
	 * alter a pending post.
	 */
	private void showItemDelayed(AutoRecommendTopicItem topicItem, final Drawable drawable, final TopicBean topic, int delay) {
		ActivityUtil.postDelayed(topicItem.getContext(), () -> {
			topicItem.setImageDrawable(drawable);
			topicItem.setTitle(topic.getContent());
			topicItem.setTopicBean(topic);
		}, delay);
	}

	/**
	 * Pairs with the registration in the constructor.
	 */
	public void unregister() {
		EventBusHelper.unregister(this);
	}

	/**
	 * For a shown topic equal to the event's topic, copies the subscribe status and subscriber
	 * count and rebinds that item, then saves the shown set so the cache holds the new status.
	 */
	@Subscribe
	public void onEvent(TopicSubscribeEvent event) {
		for (int i = 0; i < this.topics.size(); ++i) {
			TopicBean topicBean = this.topics.get(i);
			if (topicBean.equals(event.topic)) {
				topicBean.subscribedStatusRawValue = event.topic.subscribedStatusRawValue;
				topicBean.setSubscribersCount(event.topic.subscribersCount);
				mTopicViews.get(i).setTopicBean(topicBean);
			}
		}
		cacheRemainingTopics();
	}

	/**
	 * Saves the shown topics, under the key that loadCachedTopics reads.
	 */
	public void cacheRemainingTopics() {
		// store data in cache
		if (this.topics.size() >= mTopicViews.size()) {
			JApp.getCache().save("JikeCachesFile", "home_section_auto_recommend_topics", new ArrayList<>(this.topics));
		}
	}

	/**
	 * Starts a picture preload for each leftover topic, then saves them under the key that
	 * loadUnconsumedTopics reads.
	 */
	public void saveUnconsumedTopics(List<TopicBean> topics) {
		Observable.a(topics)
				.c(topicBean -> JGlide.preload(topicBean.preferSquareMiddlePicUrl()));
		JApp.getCache().save("JikeCachesFile", "home_section_auto_recommend_topics_unconsumed", topics);
	}

}
