/*
 * Header row for the signed-in user: it shows the avatar, screen name and a hint, or login prompts
 * when nobody is signed in, and tapping it opens the user's page or the login screen. While
 * attached, the view is registered on the event bus so that a UserChangedEvent refreshes the name.
 * refreshContent must be called to fill the views from AccountHolder.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.bus.event.UserChangedEvent;
import com.weltatix.jike.core.da.view.DaImageView;
import com.weltatix.jike.core.util.ResourceUtils;
import com.weltatix.jike.core.util.RxUtil;
import com.weltatix.jike.glide.request.ImageLoader;
import com.weltatix.jike.global.AccountHolder;
import com.weltatix.jike.global.IntentRouter;
import com.weltatix.jike.global.event.EventBusHelper;
import com.weltatix.jike.model.api.Analytics2;
import com.weltatix.jike.ui.avatar.AvatarLoader;

import org.greenrobot.eventbus.Subscribe;

public class UserHeader extends GradualRelativeLayout {

	@BindView(R.id.iv_avatar)
	DaImageView mIvAvatar;
	@BindView(R.id.tv_username)
	TextView mTvUsername;
	@BindView(R.id.tv_view_personal_page)
	TextView mTvViewPersonalPage;

	public UserHeader(Context context) {
		this(context, null);
	}

	public UserHeader(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public UserHeader(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	protected void initView() {
		// In the layout editor nothing is inflated, and the attach and detach handlers skip the
		// event bus as well.
		if (isInEditMode()) {
			return;
		}
		inflate(getContext(), R.layout.layout_user_detail, this);
		ButterKnife.bind(this);
		// The background color is reapplied from a color resource through the night callback.
		setNightCallback(() -> setBackgroundColor(ResourceUtils.getColor(R.color.jike_background_white)));
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (isInEditMode()) return;
		// Paired with the unregister on detach, so events reach the view only while it is
		// attached.
		EventBusHelper.register(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (isInEditMode()) return;
		EventBusHelper.unregister(this);
	}

	@Subscribe
	public void onEvent(UserChangedEvent event) {
		// Only the name changes here; the avatar and the click target stay as the last
		// refreshContent set them.
		mTvUsername.setText(AccountHolder.instance().getScreenName());
	}

	public void refreshContent() {
		// Login state is read once here. The avatar callback and the click action keep this value
		// until refreshContent runs again.
		boolean logged = AccountHolder.instance().isLoggedIn();
		mIvAvatar.setNightCallback(isNight -> {
			// Outside night mode the old image is cleared before the new one loads.
			if (!isNight) {
				ImageLoader.clear(mIvAvatar);
			}
			if (logged) {
				AvatarLoader.loadMine(mIvAvatar);
			} else {
				mIvAvatar.setImageResource(R.drawable.placeholder_default_avatar);
			}
		});

		mTvUsername.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(R.dimen.text_18));
		mTvUsername.setTextColor(ResourceUtils.getColor(R.color.jike_text_dark_gray));
		mTvViewPersonalPage.setText(getResources().getString(logged ? R.string.view_personal_page : R.string.login_description));
		mTvUsername.setText(logged ? AccountHolder.instance().getScreenName() : ResourceUtils.getString(R.string.click_to_login));
		// Each click tracks an analytics event before opening the user page or the login screen.
		RxUtil.clicks(this).b(o -> {
			Analytics2.track(this, "tab_me_profile_page");
			if (logged) {
				IntentRouter.startUserPage(getContext(), AccountHolder.instance().getUser());
			} else {
				IntentRouter.startLogin(getContext(), true);
			}
		}).g();
	}
}
