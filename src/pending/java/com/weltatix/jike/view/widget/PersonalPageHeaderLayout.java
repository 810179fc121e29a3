/*
 * Profile page header that shows a user's avatar, background, name, bio, verification and relation
 * texts, statistics, and a follow or edit button, and links clicks on them to navigation. bindUser
 * fills most views from a UserResponse and branches on whether the user is the signed-in account.
 * loadStats fetches the counts separately and formats them. The avatar is shared with a
 * SnakeRelativeLayout: depending on the collapsed state, the background's size and the
 * background's translation, either the header's own avatar or the snake layout's image views are
 * shown, and the avatar's position is synced into the snake layout.
 */
package com.weltatix.jike.view.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.business.picture.model.PickResult;
import com.weltatix.jike.core.da.view.DaFrameLayout;
import com.weltatix.jike.core.util.ActivityUtils;
import com.weltatix.jike.core.util.ResourceUtils;
import com.weltatix.jike.core.util.RxUtil;
import com.weltatix.jike.util.ActionHelper;
import com.weltatix.jike.util.ColorUtils;
import com.weltatix.jike.util.ImageCropHelper;
import com.weltatix.jike.library.data.server.meta.Picture;
import com.weltatix.jike.data.neo.server.meta.User;
import com.weltatix.jike.library.data.server.meta.user.StatsCount;
import com.weltatix.jike.library.data.server.response.user.UserResponse;
import com.weltatix.jike.glide.request.ImageLoader;
import com.weltatix.jike.global.AppConfig;
import com.weltatix.jike.global.IntentRouter;
import com.weltatix.jike.global.AccountHolder;
import com.weltatix.jike.lib.util.ColorTinter;
import com.weltatix.jike.model.api.UserModel;
import com.weltatix.jike.model.api.CoupleModel;
import com.weltatix.jike.model.api.BackgroundLoader;
import com.weltatix.jike.model.api.Analytics2;
import com.weltatix.jike.ui.avatar.AvatarLoader;
import com.weltatix.jike.ui.avatar.AvatarOptions;
import com.weltatix.jike.ui.presenter.FollowPresenter;
import com.weltatix.jike.view.widget.snake.SnakeRelativeLayout;
import com.weltatix.jike.widget.touch.TouchEffect;
import com.weltatix.jike.widget.touch.TouchEffectHelper;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class PersonalPageHeaderLayout extends DaFrameLayout {

	@BindView(R.id.iv_bg)
	ImageView ivBg;
	@BindView(R.id.tv_username)
	TextView tvUsername;
	@BindView(R.id.tv_description)
	TextView tvDescription;
	@BindView(R.id.scl_topic_created)
	PersonalPageStatsCountLayout sclTopicCreated;
	@BindView(R.id.scl_topic_subscribed)
	PersonalPageStatsCountLayout sclTopicSubscribed;
	@BindView(R.id.scl_following_count)
	PersonalPageStatsCountLayout sclFollowingCount;
	@BindView(R.id.scl_followed_count)
	PersonalPageStatsCountLayout sclFollowedCount;
	@BindView(R.id.iv_avatar)
	ImageView ivAvatar;
	@BindView(R.id.btn_follow)
	FollowButton btnFollow;
	@BindView(R.id.tv_verify_message)
	TextView tvVerifyMsg;
	@BindView(R.id.tv_like_count)
	TextView tvLikeCount;
	@BindView(R.id.tv_selected_count)
	TextView tvSelectedCount;
	@BindView(R.id.tv_relation_msg)
	TextView tvRelationMsg;
	@BindView(R.id.lay_cp_status_container)
	View layCpStatusContainer;
	@BindView(R.id.lay_recommend_user)
	FrameLayout layRecommendUser;
	@BindView(R.id.btn_chat)
	ImageButton btnChat;
	private SnakeRelativeLayout snakeLayout;
	/**
	 * Last value passed to setCollapsed. onLayout reapplies it after recomputing bgResized.
	 */
	private boolean collapsed;

	/**
	 * Shared by all instances. The constructor sets both to round down, so 12,399 shows as 12.3k
	 * rather than 12.4k.
	 */
	private static DecimalFormat kiloFormat = new DecimalFormat("#######.0'k'");
	private static DecimalFormat megaFormat = new DecimalFormat("####.0'm'");

	private FollowPresenter followPresenter;
	/**
	 * True when the background's laid-out height differs from its dimension resource by more than
	 * one pixel. While it is true, the snake layout's image views are not shown.
	 */
	private boolean bgResized;
	private RecommendUserHelper recommendUserHelper;
	/**
	 * Lets the follow listener skip showing recommendations on its first callback. It is never
	 * reset, so a later bindUser does not skip again.
	 */
	private boolean firstTime = true;

	public PersonalPageHeaderLayout(Context context, SnakeRelativeLayout snakeLayout) {
		super(context);
		initView();
		// Assigned before updateAvatarVisibility, which uses the snake layout. initView does not
		// need it.
		this.snakeLayout = snakeLayout;
		// 避免布局未完成时，先出现一个没有position的头像
		updateAvatarVisibility(false);
		// Runs after the avatar has been laid out, so the synced position is real before the snake
		// layout's image views take the avatar's place.
		ivAvatar.post(() -> {
			snakeLayout.syncPosition(ivAvatar);
			updateAvatarVisibility(true);
		});

		kiloFormat.setRoundingMode(RoundingMode.DOWN);
		megaFormat.setRoundingMode(RoundingMode.DOWN);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		// For example, a 300px height against a 300.5px dimension leaves this false, while 320px
		// makes it true.
		bgResized = Math.abs(ivBg.getHeight() - getResources().getDimension(R.dimen.personal_page_header_bg_height)) > 1;
		// Reapplies the current collapsed state so the avatar choice follows the new bgResized.
		setCollapsed(collapsed);
	}

	private void initView() {
		inflate(getContext(), R.layout.layout_personal_page_header, this);
		// In the layout editor only the inflated views appear. Binding and tinting are skipped, so
		// the bound fields stay null there.
		if (isInEditMode()) {
			return;
		}
		ButterKnife.bind(this);
		ColorTinter.tint(btnChat, R.color.jike_blue);
	}

	public void bindUser(UserResponse rsp) {

		User user = rsp.user;

		loadAvatar(user);
		loadImages(user);

		tvUsername.setText(user.screenName());

		tvVerifyMsg.setVisibility(user.isVerified ? View.VISIBLE : View.GONE);
		if (user.isVerified) {
			tvVerifyMsg.setText(user.verifyMessage);
		}

		boolean hasDesc = !TextUtils.isEmpty(user.bio);
		tvDescription.setVisibility(hasDesc ? View.VISIBLE : View.GONE);
		if (hasDesc) {
			tvDescription.setText(user.bio);
		}

		boolean hasRelationMsg = !TextUtils.isEmpty(rsp.relationMessage);
		tvRelationMsg.setVisibility(hasRelationMsg ? View.VISIBLE : View.GONE);
		if (hasRelationMsg) {
			tvRelationMsg.setText(rsp.relationMessage);
		}

		// 用户统计信息
		sclFollowingCount.setLabel(ResourceUtils.formatString(R.string.followings_of_who, getDisplayName(user)));
		sclFollowedCount.setLabel(ResourceUtils.formatString(R.string.followers_of_who, getDisplayName(user)));

		setListeners(user);
		// For other users the follow button is backed by a FollowPresenter, and recommendations
		// show after a later successful follow. On one's own profile the button reads edit and
		// opens profile editing instead.
		if (!AccountHolder.instance().isMe(user)) {
			btnFollow.setBackgroundStyle(true);
			followPresenter = new FollowPresenter(btnFollow, user);
			recommendUserHelper = new RecommendUserHelper(layRecommendUser, tvUsername, user.username);
			followPresenter.setFollowListener(success -> {
				if (success && !firstTime) {
					recommendUserHelper.show();
				}
				firstTime = false;
			});
		} else {
			btnFollow.updateState(ResourceUtils.getString(R.string.edit), null);
			btnFollow.setBackgroundStyle(false);
			btnFollow.clicks().b(o -> IntentRouter.startEditProfile(getContext())).g();
		}

		// The couple status box is shown only when the response's success flag is true. Its click
		// opens targetPageUrl, and it shows the icon and its text; otherwise the container keeps
		// the visibility set in the layout.
		CoupleModel.getCoupleStatus(user.username)
				.a(coupleResponse -> coupleResponse.success)
				.e(coupleResponse -> {
					layCpStatusContainer.setVisibility(View.VISIBLE);
					RxUtil.clicks(layCpStatusContainer.findViewById(R.id.lay_cp_status)).e(o -> IntentRouter.openUrl(getContext(), coupleResponse.data.targetPageUrl));
					ImageLoader.with(getContext())
							.a(coupleResponse.data.iconUrl)
							.a((ImageView) layCpStatusContainer.findViewById(R.id.iv_cp_status));
					((TextView) layCpStatusContainer.findViewById(R.id.tv_cp_status)).setText(coupleResponse.data.iconText);
				});
	}

	public void loadImages(User user) {
		Picture background = user.backgroundImage;
		Picture avatar = user.avatarImage;
		// Fallback order: first the background picture. Otherwise a background loaded by
		// BackgroundLoader from the avatar URL, when an Activity can be found. Otherwise a flat
		// color from the screen name's hash, so the same name always gets the same color.
		if (background != null && !TextUtils.isEmpty(background.picUrl)) {
			ImageLoader.with(getContext())
					.a()
					.b(background.picUrl)
					.g()
					.a(R.color.image_placeholder)
					.a(ivBg);
		} else {
			if (avatar != null && !TextUtils.isEmpty(avatar.picUrl)) {
				Context context = ActivityUtils.findActivity(getContext());
				if (context instanceof Activity) {
					BackgroundLoader.load(((Activity) context), ivBg, 100, 60, avatar.picUrl, false);
					// Returning here skips the color fallback below.
					return;
				}
			}
			ImageCropHelper.setDrawable(ivBg, new ColorDrawable(ColorUtils.fromHash(user.screenName().hashCode())));
		}
	}

	public void loadStats(String username, boolean isRelease) {
		// Counts come from a separate profile request, and setStats runs when that request
		// answers.
		UserModel.getUserProfile(username).b(userResponse -> setStats(userResponse.statsCount, isRelease)).g();
	}

	private void setStats(StatsCount count, boolean isRelease) {
		sclTopicCreated.setNumber(count.topicCreated);
		sclTopicSubscribed.setNumber(count.topicSubscribed);
		sclFollowingCount.setNumber(count.followingCount);
		sclFollowedCount.setNumber(count.followedCount);
		// A like count of zero gets a fixed text instead of a number.
		tvLikeCount.setText(count.liked == 0 ? "还没有人赞过" : String.format("动态获得 %s 次赞", formatCount(count.liked, isRelease)));
		// A zero highlight count hides the selected-count text.
		if (count.highlightedPersonalUpdates != 0) {
			tvSelectedCount.setText(String.format("获得 %s 次精选", formatCount(count.highlightedPersonalUpdates, isRelease)));
		} else {
			tvSelectedCount.setVisibility(GONE);
		}

	}

	private void setListeners(User user) {
		if (AccountHolder.instance().isMe(user)) {
			// Only on one's own profile does a background click start a background change, and the
			// chat button is hidden there.
			RxUtil.clicks(ivBg).b(o -> {
				Context context = ActivityUtils.findActivity(getContext());
				if (context instanceof Activity) {
					ActionHelper.changeBackground(((Activity) context), "");
				}
			}).g();
			btnChat.setVisibility(GONE);
		} else {
			btnChat.setVisibility(VISIBLE);
			TouchEffectHelper.apply(btnChat, new TouchEffect());
			RxUtil.clicks(btnChat).e(o -> IntentRouter.startChat(getContext(), user));
		}

		// Each stats item's click first tracks an analytics event and then navigates. The
		// created-topics, followers and followings lists go through ActionHelper.runWithCheck,
		// while subscribed topics open directly.
		RxUtil.clicks(sclTopicCreated)
				.b(v -> Analytics2.track(sclTopicCreated, "profile_page_created_topics"))
				.b(v -> ActionHelper.runWithCheck(getContext(), () -> IntentRouter.startCreatedTopics(getContext(), ResourceUtils.formatString(R.string.topic_created_of_who, getDisplayName(user)), user.username)))
				.g();

		RxUtil.clicks(sclTopicSubscribed)
				.b(o -> Analytics2.track(sclTopicSubscribed, "profile_page_subscribed_topics"))
				.b(o -> IntentRouter.startSubscribedTopics(getContext(), ResourceUtils.formatString(R.string.topic_subscribed_of_who, getDisplayName(user)), user.username))
				.g();

		RxUtil.clicks(sclFollowedCount)
				.b(o -> Analytics2.track(sclFollowedCount, "profile_page_followers"))
				.b(o -> ActionHelper.runWithCheck(getContext(), () -> IntentRouter.startUserList(getContext(), ResourceUtils.formatString(R.string.followers_of_who, getDisplayName(user)), "/userRelation/getFollowerList", user.username)))
				.g();
		RxUtil.clicks(sclFollowingCount)
				.b(o -> Analytics2.track(sclFollowingCount, "profile_page_followings"))
				.b(o -> ActionHelper.runWithCheck(getContext(), () -> IntentRouter.startUserList(getContext(), ResourceUtils.formatString(R.string.followings_of_who, getDisplayName(user)), "/userRelation/getFollowingList", user.username)))
				.g();
		RxUtil.clicks(tvVerifyMsg).e(o -> IntentRouter.openUrl(getContext(), AppConfig.getConfig().base.pageUrls.authenticationNotice));
	}

	private String getDisplayName(User user) {
		// On one's own profile the labels use the "me" string; for others they use
		// user.thirdPerson().
		return AccountHolder.instance().isMe(user) ? ResourceUtils.getString(R.string.me) : user.thirdPerson();
	}

	private void loadAvatar(User user) {
		snakeLayout.setUser(user);
		AvatarLoader.load(user, ivAvatar, AvatarOptions.builder()
				.clickable(false)
				.border(false)
				.build());

		Picture avatar = user.avatarImage;
		if (avatar != null && !TextUtils.isEmpty(avatar.picUrl)) {
			// The same consumer serves the header avatar and the snake layout's top image. It
			// opens the picture viewer with the avatar and a flag for whether it belongs to the
			// signed-in user. Without an avatar URL no click action is set.
			Consumer<ImageView> avatarClick = v -> IntentRouter.startPictureViewer(getContext(), new PickResult(avatar, v, AccountHolder.instance().isMe(user)));
			RxUtil.clicks(ivAvatar).c(o -> ivAvatar).b(avatarClick).g();
			snakeLayout.setTopIvClickAction(avatarClick);
		}
	}

	public View getBg() {
		return ivBg;
	}

	public void setCollapsed(boolean collapsed) {
		this.collapsed = collapsed;
		// The snake layout's image views can show only when the header is not collapsed and the
		// background has its normal height.
		updateAvatarVisibility(!this.collapsed && !bgResized);
	}

	private void updateAvatarVisibility(boolean show) {
		// Also requires the background to be untranslated. Otherwise the header's own avatar
		// shows, the snake views hide, and the avatar's position is synced into the snake layout.
		if (show && getBg().getTranslationY() == 0) {
			ivAvatar.setVisibility(INVISIBLE);
			snakeLayout.setImageViewsVisibility(VISIBLE);
		} else {
			ivAvatar.setVisibility(VISIBLE);
			snakeLayout.setImageViewsVisibility(INVISIBLE);
			snakeLayout.syncPosition(ivAvatar);
		}
	}

	private String formatCount(int count, boolean isRelease) {
		// Negative counts show as ***.
		if (count < 0) {
			return "***";
		}
		// Release mode shows plain numbers below one million and k above that; for example,
		// 1,234,567 becomes 1234.5k.
		if (isRelease) {
			return count < 1_000_000 ? String.valueOf(count) : kiloFormat.format(BigDecimal.valueOf(count, 3));
		}

		// Otherwise 999 stays 999, 12,345 becomes 12.3k and 2,500,000 becomes 2.5m.
		// BigDecimal.valueOf(count, 3) is count divided by 1,000 exactly.
		return count < 1_000 ? String.valueOf(count) : count < 1_000_000 ? kiloFormat.format(BigDecimal.valueOf(count, 3)) : megaFormat.format(BigDecimal.valueOf(count, 6));
	}
}
