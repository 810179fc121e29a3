/*
 * Drives a bar that shows a user's avatar, title, follower count and follow button. The
 * constructor inflates the layout into the given parent and binds the annotated views. bind stores
 * the user, registers for events, draws avatar and title and wires clicks, then updateFollowState
 * picks between a large title alone and a small title with follower info. User events for the
 * bound user rerun that choice, and clicks reach callback, which opens the profile only after
 * setupClickListeners has run.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.core.function.CallbackFactory;
import com.weltatix.jike.core.function.Consumer;
import com.weltatix.jike.event.UserEvent;
import com.weltatix.jike.library.data.server.meta.user.User;
import com.weltatix.jike.global.AccountManager;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.global.event.ContextHolder;
import com.weltatix.jike.global.event.EventBusHelper;
import com.weltatix.jike.image.loader.AvatarLoader;
import com.weltatix.jike.image.loader.ImageOptions;
import com.weltatix.jike.ui.presenter.FollowPresenter;
import com.weltatix.jike.widget.view.badge.BadgeImageView;

import com.weltatix.jike.text.slice.UserSliceBuilder;

import io.belvinor.android.sdk.ktx.content.ContextColorKt;
import io.belvinor.android.widget.slicetext.Slice;
import io.belvinor.android.widget.slicetext.SliceTextView;

import j.b0.l_2;
import j.z;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

public class UserActionBarPresenter implements ContextHolder {
    private User user;
    private boolean followVisible;
    private FollowPresenter followPresenter;
    private User followUser;
    private Context context;
    @BindView(R.id.iv_avatar)
    BadgeImageView ivAvatar;
    @BindView(R.id.lay_content)
    ViewGroup layContent;
    @BindView(R.id.stv_title)
    SliceTextView stvTitle;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.follow_btn)
    FollowButton followBtn;
    /**
     * Receives the bound user on any title, info or avatar click; it stays the factory's empty
     * consumer until setupClickListeners replaces it.
     */
    private Consumer<User> callback = CallbackFactory.empty();

    public UserActionBarPresenter(ViewGroup view, boolean lightMode) {
        context = view.getContext();
        // The inflated layout is attached to the parent, so the bind that follows searches the
        // parent itself for the annotated ids.
        LayoutInflater.from(context).inflate(2131558764, view, true);
        ButterKnife.bind(this, view);

        stvTitle.setTextColor(lightMode ? ContextColorKt.getColor(context, 2131100013) : ContextColorKt.getColor(context, 2131099819));
        tvInfo.setTextColor(lightMode ? ContextColorKt.getColor(context, 2131100013) : ContextColorKt.getColor(context, 2131099820));
    }

    public void setupClickListeners() {
        callback = user -> openProfile(user);
    }

    /**
     * Ignored with no bound user or when the bound user is the account owner, and acts only when
     * the requested state differs from the stored one.
     */
    public void setFollowVisible(boolean visible) {
        if (user == null || AccountManager.getInstance().isSelf(user)) {
            return;
        }
        if (followVisible != visible) {
            // Because the state changed, this branch runs exactly when hiding; showing makes the
            // button visible only for a user not yet followed, so following=true keeps it gone.
            if (!visible || followVisible) {
                followBtn.setVisibility(visible ? 0 : 8);
            } else {
                followBtn.setVisibility(user.following ? 8 : 0);
            }
            followVisible = visible;
        }
    }

    public void bind(final User user) {
        bind(user, true);
    }

    @Subscribe
    public void onEvent(UserEvent event) {
        // With no user bound yet, any event's user is adopted; otherwise only events for an equal
        // user refresh the state.
        if (user == null || user.equals(event.getUser())) {
            updateFollowState(user = event.getUser());
        }
    }

    public void bind(final User user, boolean animateAvatar) {
        EventBusHelper.register(this);
        this.user = user;
        updateFollowState(user);
        ImageOptions options = ImageOptions.create();
        if (!animateAvatar) {
            options.animDuration = 0;
        }
        AvatarLoader.load(user, ivAvatar, options);
        stvTitle.setSlices(new UserSliceBuilder(user)
                .build(stvTitle));
        // Each handler passes the user captured by this bind to callback, not the field that later
        // events may replace.
        f.g.a.c.a.b(stvTitle)
                .I(unit -> onTitleClicked(user, unit))
                .a();
        f.g.a.c.a.b(tvInfo)
                .I(unit -> onInfoClicked(user, unit))
                .a();
        f.g.a.c.a.b(ivAvatar)
                .I(unit -> onAvatarClicked(user, unit))
                .a();
    }

    private void onAvatarClicked(User user, z v) throws Exception {
        callback.accept(user);
    }

    private void onInfoClicked(User user, z v) throws Exception {
        callback.accept(user);
    }

    private void onTitleClicked(User user, z v) throws Exception {
        callback.accept(user);
    }

    private void updateFollowState(final User user) {
        boolean isSelf = AccountManager.getInstance().isSelf(user);
        boolean followed = user.following;
        if (isSelf) {
            followBtn.setVisibility(8);
        }
        // Self or followed users get no follower line and the large title; a followed user who is
        // not self keeps whatever follow button visibility it had.
        if (isSelf || followed) {
            tvInfo.setVisibility(8);
            expandTitle();
            return;
        }
        // Created again only when a different user reaches this point; binds of the same user reuse it.
        if (followPresenter == null || !user.equals(followUser)) {
            followPresenter = new FollowPresenter(followBtn, user, false);
            followUser = user;
        }
        // The count is capped for display, so 123456 followers shows as 99999人关注.
        tvInfo.setText(String.format(Locale.CHINA, "%d人关注", Math.min(user.statsCount.followedCount, 99999)));
        tvInfo.setVisibility(0);
        collapseTitle();
    }

    /**
     * Needs the title's parent to use LinearLayout params; clears gravity and uses 12sp text while
     * the info line shows.
     */
    private void collapseTitle() {
        ((LinearLayout.LayoutParams) stvTitle.getLayoutParams()).gravity = 0;
        stvTitle.setTextSize(12);
    }

    /**
     * Centers the title vertically at 16sp, used whenever the info line is hidden.
     */
    private void expandTitle() {
        ((LinearLayout.LayoutParams) stvTitle.getLayoutParams()).gravity = 16;
        stvTitle.setTextSize(16);
    }

    private void openProfile(User user) {
        Navigator.openUserPage(layContent.getContext(), user);
    }

    /**
     * Turns the bar into a plain text label by hiding avatar, follow button and info, then giving
     * the title one slice of the text.
     */
    public void showText(String text) {
        ivAvatar.setVisibility(8);
        followBtn.setVisibility(8);
        tvInfo.setVisibility(8);
        expandTitle();
        stvTitle.setSlices(l_2.b(new Slice(text)));
    }

    @Override
    public Context getContext() {
        return context;
    }
}
