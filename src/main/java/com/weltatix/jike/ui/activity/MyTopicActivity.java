/*
 * Hosts one of two topic-list fragments in a container and lets a horizontal fling swap between
 * them, storing the choice in LocalCache under "my_topic_vert" so the next launch restores it.
 * Both fragments are created once in onCreate and reused, so a swap puts the other existing
 * instance into the container instead of building a new one. EventBus registration lasts from
 * onCreate to onDestroy. While registered, each TopicUpdateEvent requests the topic count and
 * writes it into the toolbar title.
 */
package com.weltatix.jike.ui.activity;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.weltatix.jike.R;
import com.weltatix.jike.core.event.TopicUpdateEvent;
import com.weltatix.jike.global.EventBusHelper;
import com.weltatix.jike.lib.util.LocalCache;
import com.weltatix.jike.lib.util.RxTransformers;
import com.weltatix.jike.lib.helper.EmptySubscriber;
import com.weltatix.jike.model.api.TopicApi;
import com.weltatix.jike.ui.activity.base.BaseActivity;
import com.weltatix.jike.ui.fragment.MyTopicHorizontalFragment;
import com.weltatix.jike.ui.fragment.MyTopicVerticalFragment;
import com.weltatix.jike.ui.fragment.base.BaseFragment;

import org.greenrobot.eventbus.Subscribe;

import java.util.Locale;

public class MyTopicActivity extends BaseActivity implements GestureDetector.OnGestureListener {

	private BaseFragment verticalFragment;

	private BaseFragment horizontalFragment;

	@Override
	protected int getLayoutId() {
		return R.layout.layout_container_with_action_bar;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		EventBusHelper.register(this);
		verticalFragment = new MyTopicVerticalFragment();
		horizontalFragment = new MyTopicHorizontalFragment();
		// The cached flag defaults to true, so the vertical fragment is shown when nothing has
		// been stored yet.
		mFragment = LocalCache.with(this)
				.get("my_topic_vert", true) ? verticalFragment : horizontalFragment;
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.lay_container, mFragment)
				.commit();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		EventBusHelper.unregister(this);
	}

	@Subscribe
	public void onEvent(TopicUpdateEvent event) {
		String title = getString(R.string.my_topics);
		assert mToolbar != null;
		// Any title other than the bare one is first reset to the bare one, then the count is
		// requested.
		if (!title.equals(mToolbar.getTitle())) {
			mToolbar.setTitle(title);
		}
		// A count of 0 is filtered out and the bare title stays. For title T, a count of 3 becomes
		// "T (3)", and Locale.US keeps the digits ASCII.
		TopicApi.getMyTopicCount().compose(RxTransformers.applyWithContext(getContext()))
				.filter(MyTopicActivity::toBoolean)
				.doOnNext(count -> setTitleWithCount(title, count))
				.subscribe(new EmptySubscriber<>());
	}

	private static Boolean toBoolean(Integer i) {
		return i != 0;
	}

	private void setTitleWithCount(String oldTitle, Integer count) {
		mToolbar.setTitle(String.format(Locale.US, "%s (%d)", oldTitle, count));
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	// 切换列表样式
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// executePendingTransactions returns true when earlier commits were still pending. In that
		// case, or while isBusy is true, the fling is consumed by returning true and the list does
		// not swap.
		if (!getSupportFragmentManager().executePendingTransactions() && !isBusy()) {

			//滑动距离
			final int FLING_MIN_DISTANCE = 200;
			// xDistance keeps its sign and is positive only when the finger moved toward smaller
			// x, so only leftward flings can pass.
			int xDistance = (int) (e1.getX() - e2.getX());
			int yDistance = (int) Math.abs(e1.getY() - e2.getY());

			// Example: a start x of 600, an end x of 300 and a y drift of 50 give 300 > 200 and
			// 300 > 50*4 = 200, so this is a fling if horizontal speed beats vertical speed.
			boolean isFling = xDistance > FLING_MIN_DISTANCE
					&& Math.abs(xDistance) > yDistance * 4
					&& Math.abs(velocityX) > Math.abs(velocityY);

			if (isFling) {
				if (mFragment == verticalFragment) {
					mFragment = horizontalFragment;
				} else {
					mFragment = verticalFragment;
				}
				// The flag is recomputed from the fragment now shown, so the cache matches the
				// screen.
				LocalCache.with(this).put("my_topic_vert", mFragment == verticalFragment);
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.lay_container, mFragment)
						.commit();
				return true;
			}
			return false;
		}
		return true;
	}
}
