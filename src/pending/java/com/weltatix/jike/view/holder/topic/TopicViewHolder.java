/*
 * Binds a topic row's subscribe button and keeps its icon, subscriber count and push badge in step
 * with the topic's subscription status. A button event runs toggleSubscription, which updates the
 * view at once and disables the button. It then either applies the change locally or sends it to
 * TopicApi, applying it on success and reversing the view on error. A first subscribe may open a
 * bottom sheet asking about push; the choice there is sent as a further status change, and on the
 * third showing, dismissing the sheet opens a dialog that points to notification settings.
 */
package com.weltatix.jike.view.holder.topic;

import android.content.Context;
import android.content.DialogInterface;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.bus.event.SubscriptionChangedEvent;
import com.weltatix.jike.global.EventBusHelper;
import com.weltatix.jike.global.Router;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.lib.helper.DialogUtils;
import com.weltatix.jike.lib.helper.EmptySubscriber;
import com.weltatix.jike.lib.helper.image.ImageLoader;
import com.weltatix.jike.lib.helper.image.ImageOptions;
import com.weltatix.jike.lib.helper.image.ImageRequestOptions;
import com.weltatix.jike.lib.helper.image.transform.CornerTransform;
import com.weltatix.jike.lib.util.DateParser;
import com.weltatix.jike.lib.util.DisplayUtils;
import com.weltatix.jike.lib.util.LocalCache;
import com.weltatix.jike.lib.util.PixelUtils;
import com.weltatix.jike.model.api.EventTracker;
import com.weltatix.jike.model.api.TopicApi;
import com.weltatix.jike.model.bean.TopicBean;
import com.weltatix.jike.util.IconLoader;
import com.weltatix.jike.util.StringEllipsizer;
import com.weltatix.jike.widget.view.PortDuffImageView;
import com.weltatix.jike.view.widget.PushBottomSheetDialog;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class TopicViewHolder extends BaseTopicViewHolder {

	/**
	 * Subscribe button bound from R.id.iv_subscribed; createSubscribeState wraps it.
	 */
	@BindView(R.id.iv_subscribed)
	public PortDuffImageView ivTopicSubscribe;

	public TopicViewHolder(View itemView, ViewHolderHost fragment) {
		super(itemView, fragment);
	}

	@Override
	public void initView() {
		super.initView();
		// this::getData is called at each event rather than captured once, so a listener set up
		// here serves later rebinds; isSubscribeEnabled is passed as skipRequest.
		setSubscribeListener(createSubscribeState(), this::getData, getHost(), this::isSubscribeEnabled);
	}

	@Override
	public void updateView(TopicBean topicBean, int position) {
		super.updateView(topicBean, position);
		// Each rebind redraws the icon and count from the topic's stored status.
		setSubscription(createSubscribeState(), topicBean);
	}

	/**
	 * Returning true makes a toggle apply locally without a network request; here it is false, so
	 * requests are sent.
	 */
	@SuppressWarnings("WeakerAccess")
	protected boolean isSubscribeEnabled() {
		return false;
	}

	protected SubscribeViewState createSubscribeState() {
		return SubscribeViewState.builder(ivTopicSubscribe).build();
	}

	public static void setSubscribeListener(SubscribeViewState viewState, rx.c.f<TopicBean> beanSupplier, Object host, rx.c.f<Boolean> skipRequest) {
		IconLoader.setup(viewState.button);
		// The lambdas in this chain fetch the current topic from beanSupplier, drop a null topic
		// and hand the rest to toggleSubscription.
		com.c.a.b.a.c(viewState.button)
				.d(v -> beanSupplier.call())
				.b(d -> d != null)
				.b(d -> toggleSubscription(viewState, beanSupplier, skipRequest, d, host))
				.b(new EmptySubscriber());

	}

	/**
	 * Example: status 0 with 10 subscribers becomes 1 or 2 with 11, and the icon switches to
	 * subscribedIcon; status 1 or 2 becomes 0 with 9. The button stays disabled until
	 * applySubscription or onSubscribeError runs.
	 */
	static void toggleSubscription(SubscribeViewState viewState, rx.c.f<TopicBean> beanSupplier, rx.c.f<Boolean> skipRequest, TopicBean topicBean, Object host) {
		// 0：未关注，1：已关注，2：已关注并开启推送
		final int originStatus = topicBean.subscribedStatusRawValue;
		// A new subscription gets status 2 only when the negated check_push_after_subscription
		// flag and default_subscription_is_push are both true, otherwise 1; any subscribed status
		// goes back to 0.
		boolean pushSubscribe = !LocalCache.getInstance().get("check_push_after_subscription", true);
		boolean defaultPush = LocalCache.getInstance().get("default_subscription_is_push", true);
		int subscribeStatus;
		if (0 == originStatus) {
			subscribeStatus = pushSubscribe && defaultPush ? 2 : 1;
		} else {
			subscribeStatus = 0;
		}

		viewState.button.setEnabled(false);
		final long originCount = topicBean.getSubscribersCount();
		long subscribeCount = 0 == subscribeStatus ? originCount - 1 : originCount + 1;

		int newImage = 0 == subscribeStatus ? viewState.unsubscribedIcon : viewState.subscribedIcon;
		int oldImage = 0 == subscribeStatus ? viewState.subscribedIcon : viewState.unsubscribedIcon;

		// The count view is optional; the third argument is whether the count rose.
		if (null != viewState.countView) {
			viewState.countView.setTextAnimated(String.valueOf(subscribeCount), String.valueOf(originCount), subscribeCount > originCount);
		}

		viewState.button.switchImage(newImage, oldImage);

		// The push prompt appears only on a first subscribe, when need_guide is stored as false
		// and viewState.showGuide is set, and before the request completes.
		if (!LocalCache.getInstance().get("need_guide", true) && viewState.showGuide && 0 == originStatus) {
			selectPush(viewState.button.getContext(), beanSupplier.call(), subscribeStatus);
		}

		if (skipRequest.call()) {
			applySubscription(topicBean, viewState, subscribeStatus, subscribeCount, host);
		} else {
			// The server gets both the old and the new status; on success saveSubscription records
			// the returned time, and on error the optimistic view is rolled back.
			TopicApi.changeSubscription(topicBean, originStatus, subscribeStatus)
					.b(subscribedAt -> saveSubscription(topicBean, viewState, subscribeStatus, subscribeCount, host, subscribedAt))
					.a(e -> onSubscribeError(viewState, originCount, subscribeCount, oldImage, newImage, e))
					.b(new EmptySubscriber());
		}

	}

	private static void saveSubscription(TopicBean topicBean, SubscribeViewState viewState, int status, long count, Object host, String subscribedAt) {
		// A null time from the server is replaced by the current time formatted by DateParser.
		if (null == subscribedAt) {
			subscribedAt = DateParser.format(new Date());
		}
		topicBean.setSubscribedAt(subscribedAt);
		applySubscription(topicBean, viewState, status, count, host);
	}

	/**
	 * Swaps the count and icon back to their values before the toggle and re-enables the button;
	 * the topic itself was not changed before this point.
	 */
	private static void onSubscribeError(SubscribeViewState viewState, long originCount, long count, int oldImage, int newImage, Throwable throwable) {
		if (null != viewState.countView) {
			viewState.countView.setTextAnimated(String.valueOf(originCount), String.valueOf(count), originCount > count);
		}

		viewState.button.switchImage(oldImage, newImage);
		viewState.button.setEnabled(true);
	}

	/**
	 * Writes the status and count into the topic, posts SubscriptionChangedEvent with the host,
	 * and re-enables the button.
	 */
	private static void applySubscription(TopicBean topicBean, SubscribeViewState viewState, int status, long count, Object host) {
		topicBean.subscribedStatusRawValue = status;
		topicBean.setSubscribersCount(count);
		EventBusHelper.getInstance().post(new SubscriptionChangedEvent(topicBean, host));

		viewState.button.setEnabled(true);
		// Status 0 hides the badge with INVISIBLE, which keeps its space; status 2 shows
		// pushOnIcon and 1 shows pushOffIcon.
		if (null != viewState.pushBadge) {
			if (0 != status) {
				viewState.pushBadge.setVisibility(View.VISIBLE);
				if (2 == status) {
					viewState.pushBadge.setImageResource(viewState.pushOnIcon);
				} else {
					viewState.pushBadge.setImageResource(viewState.pushOffIcon);
				}
			} else {
				viewState.pushBadge.setVisibility(View.INVISIBLE);
			}
		}
		if (null != viewState.onSubscribedListener) {
			viewState.onSubscribedListener.call(topicBean);
		}
	}

	/**
	 * Sets the icon without animation; any status outside 0 to 2 leaves the resource id at 0.
	 */
	public static void setSubscription(SubscribeViewState viewState, TopicBean topicBean) {
		int newImage = 0;
		switch (topicBean.subscribedStatusRawValue) {
			case 0:
				newImage = viewState.unsubscribedIcon;
				break;
			case 1:
			case 2:
				newImage = viewState.subscribedIcon;
				break;
		}
		viewState.button.setImageResource(newImage);
		if (null != viewState.countView) {
			viewState.countView.setText(String.valueOf(topicBean.getSubscribersCount()));
		}
	}

	public static void selectPush(Context context, TopicBean topicBean, int status) {
		// Nothing is shown when check_push_after_subscription is false.
		if (LocalCache.getInstance().get("check_push_after_subscription", true)) {
			// The counter climbs only while it is at most 3, so it stops at 4: showings one to
			// four store 1, 2, 3, 4, and only the third, with count 3, adds the settings dialog on
			// dismiss.
			int checkPushCount = LocalCache.getInstance().get("check_push_count", 0);
			if (checkPushCount <= 3) {
				checkPushCount++;
				LocalCache.getInstance().put("check_push_count", checkPushCount);
			}
			boolean showNofityOnDismiss = 3 == checkPushCount;

			PushBottomSheetDialog bottomSheetDialog = new PushBottomSheetDialog(context);
			View view = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_select_push, null);
			TextView title = (TextView) view.findViewById(R.id.tv_title);
			View layNeed = view.findViewById(R.id.lay_need);
			View layNotNeed = view.findViewById(R.id.lay_not_need);

			com.c.a.b.a.c(layNeed).b(v -> onPushOn(topicBean, status, bottomSheetDialog, v)).b(new EmptySubscriber());
			com.c.a.b.a.c(layNotNeed).b(v -> onPushOff(topicBean, status, bottomSheetDialog, v)).b(new EmptySubscriber());

			// The title quotes the topic content shortened by StringEllipsizer with both limits at
			// 24.
			String topicName = StringEllipsizer.ellipsize(topicBean.getContent(), 24, 24);
			title.setText(String.format(Locale.CHINA, "已关注『%s』", topicName));

			bottomSheetDialog.setContentView(view);

			if (showNofityOnDismiss) {
				bottomSheetDialog.setOnDismissListener(d -> onNotifyDismiss(context, d));
			}

			DialogUtils.show(bottomSheetDialog);
		}
	}

	static void onPushOn(TopicBean topicBean, int status, PushBottomSheetDialog dialog, Void v) {
		savePushChoice(true, topicBean, status, dialog);
	}

	static void onPushOff(TopicBean topicBean, int status, PushBottomSheetDialog dialog, Void v) {
		savePushChoice(false, topicBean, status, dialog);
	}

	private static void onNotifyDismiss(Context context, DialogInterface d) {
		showNotifyDialog(context);
	}

	/**
	 * Status 2 means push on and 1 means subscribed without push; a request goes out only if the
	 * choice differs from the status passed in, while the sheet closes and the choice is tracked
	 * either way.
	 */
	private static void savePushChoice(boolean push, TopicBean topicBean, int status, BottomSheetDialog dialog) {
		int newStatus = push ? 2 : 1;
		if (status != newStatus) {
			TopicApi.changeSubscription(topicBean, status, newStatus)
					.b(subscribedAt -> updateSubscriptionStatus(topicBean, newStatus, subscribedAt))
					.b(new EmptySubscriber());
		}

		DialogUtils.dismiss(dialog);

		Map<String, Object> dataMap = new HashMap<>();
		dataMap.put("content", topicBean.getContent());
		EventTracker.track("SELECT_PUSH_ON_SUBSCRIBE", push ? "push" : "no_push", dataMap);
	}

	/**
	 * Sets only the status, then posts the event without a host.
	 */
	private static void updateSubscriptionStatus(TopicBean topicBean, int status, String subscribedAt) {
		topicBean.subscribedStatusRawValue = status;
		EventBusHelper.getInstance().post(new SubscriptionChangedEvent(topicBean));
	}

	/**
	 * Builds a non-cancelable dialog that at first can be left only through its close or positive
	 * button; 1500 ms after posting, a touch outside it can cancel it too.
	 */
	private static void showNotifyDialog(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_notify, null);
		ImageView pic = (ImageView) view.findViewById(R.id.iv_notify_pic);
		TextView title = (TextView) view.findViewById(R.id.tv_notify_title);
		TextView content = (TextView) view.findViewById(R.id.tv_notify_content);
		View btnClose = view.findViewById(R.id.iv_close);

		btnClose.setVisibility(View.VISIBLE);
		com.c.a.b.a.c(btnClose).b(v -> DialogUtils.dismissCurrent()).b(new EmptySubscriber());

		ImageRequestOptions options = ImageOptions.create().animate(false);
		// The corner transform, built from 2 dp converted to pixels, is applied unless
		// DisplayUtils says to skip round corners.
		if (!DisplayUtils.shouldSkipRoundCorner()) {
			options = options.transform(new com.bumptech.glide.load.resource.bitmap.d[]{new CornerTransform(context, PixelUtils.dpToPx(2.0F), true)});
		}
		ImageLoader.load(pic, R.drawable.bg_notify_close_check_push, options.build());
		title.setText(context.getString(R.string.notify_close_check_push_title));
		content.setText(context.getString(R.string.notify_close_check_push_content));

		AlertDialog alertDialog = DialogUtils.builder(context)
				.setView(view)
				.setCancelable(false)
				.setPositiveButton(R.string.go_setting, (d, w) -> openNotificationSettings(context, d, w))
				.create();
		view.postDelayed(() -> setDismissOnTouchOutside(alertDialog), 1500);
		DialogUtils.show(alertDialog);
	}

	private static void openNotificationSettings(Context context, DialogInterface d, int w) {
		Router.openSettings(context);
	}

	private static void setDismissOnTouchOutside(AlertDialog alertDialog) {
		alertDialog.setCanceledOnTouchOutside(true);
	}

}
