/*
 * Fills a user row from a User, showing an avatar, a name, an optional bio and an optional follow
 * button, and opens that user's page on click. bindData reads everything from its data2 argument,
 * and subclasses adjust the row through the protected hooks at the end. A click passes isClickable
 * first, then navigates and logs a view_user event.
 */
package com.weltatix.jike.business.user.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.analytics.Analytics;
import com.weltatix.jike.business.core.viewholder.BaseViewHolder;
import com.weltatix.jike.business.user.UserSliceBuilder;
import com.weltatix.jike.core.da.view.DaImageView;
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost;
import com.weltatix.jike.library.data.server.meta.user.User;
import com.weltatix.jike.global.AccountManager;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.ui.image.AvatarLoader;
import com.weltatix.jike.ui.image.AvatarOptions;
import com.weltatix.jike.ui.presenter.FollowPresenter;
import com.weltatix.jike.component.user.follow.FollowButton;
import io.belvinor.android.widget.slicetext.SliceTextView;

public abstract class AbsUserViewHolder<T extends User> extends BaseViewHolder<T> {
    @BindView(R.id.iv_avatar)
    protected DaImageView ivAvatar;
    @BindView(R.id.tv_username)
    protected TextView tvUsername;
    @BindView(R.id.tv_bio)
    protected TextView tvBio;
    @BindView(R.id.btn_follow)
    FollowButton btnFollow;

    public AbsUserViewHolder(View itemView, RecyclerHost host) {
        super(itemView, host);
    }

    @Override
    public void bindViewClicks() {
        super.bindViewClicks();
        // Opens the user's page when the item is clicked
        com.b.a.b.b_2.c(itemView).a(this::shouldHandleClick).b(this::onUserClick).m();
    }

    /**
     * This filters item clicks: a click goes on to onUserClick only while isClickable returns
     * true.
     */
    private boolean shouldHandleClick(Object o) throws Exception {
        return isClickable();
    }

    /**
     * Navigation runs before tracking, and both read getData() at click time, so they use
     * whichever user is bound when the click arrives.
     */
    private void onUserClick(Object o) throws Exception {
        Navigator.openUser(itemView.getContext(), getData());
        trackViewUser(getData());
    }

    @Override
    protected void bindData(T data, T data2, int position) {
        AvatarOptions avatarOptions = AvatarOptions.create();
        avatarOptions.round = isAvatarRound();
        AvatarLoader.load(data2, ivAvatar, avatarOptions);
        // A SliceTextView gets its text as slices built from the user, with the row view stored
        // under slice_text_root_view as its tag. A plain TextView just gets the display name.
        if (tvUsername instanceof SliceTextView) {
            tvUsername.setTag(R.id.slice_text_root_view, itemView);
            UserSliceBuilder sliceBuilder = new UserSliceBuilder(data2);
            sliceBuilder.setName(getDisplayName(data2));
            ((SliceTextView) tvUsername).setSlices(sliceBuilder.build(tvUsername));
        } else {
            tvUsername.setText(getDisplayName(data2));
        }
        if (tvBio != null) {
            String bio = getBio(data2);
            // An empty or null bio hides the view with GONE. A later bind with a bio makes it
            // visible again, which matters because holders are reused.
            if (TextUtils.isEmpty(bio)) {
                tvBio.setVisibility(View.GONE);
            } else {
                tvBio.setVisibility(View.VISIBLE);
                tvBio.setText(bio);
            }
        }

        if (btnFollow != null) {
            // The button shows only when the subclass allows it and the row is not the signed-in
            // account. A new FollowPresenter is made on each bind and reports changes to
            // onFollowResult for this row's user.
            if (isFollowVisible() && !AccountManager.getInstance().isMe(data2)) {
                btnFollow.setVisibility(View.VISIBLE);
                FollowPresenter followPresenter = new FollowPresenter(btnFollow, data2, false);
                followPresenter.setAutoHide(false);
                followPresenter.setOnFollowChangedListener(b -> onFollowResult(data2, b));
            } else {
                btnFollow.setVisibility(View.GONE);
            }
        }
    }

    private void onFollowResult(User user, Boolean b) {
        onFollowStateChanged(b, (T) user);
    }

    protected String getDisplayName(T user) {
        return user.screenName();
    }

    protected String getBio(T user) {
        return user.briefIntro;
    }

    protected void trackViewUser(T user) {
        Analytics.track(user, "view_user");
    }

    protected boolean isAvatarRound() {
        return true;
    }

    protected void onFollowStateChanged(boolean isFollowing, T user) {
    }

    protected boolean isFollowVisible() {
        return true;
    }
}
