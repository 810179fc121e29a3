/*
 * Shows one named user's following list or follower list. It reuses the paged loading of
 * UserListFragment and adds a username from the intent, plus an empty view that depends on which
 * list is shown. parseIntent has to run before anything loads, because the list requests (through
 * getUserName) and the empty view both read userName. For the following list the empty view is
 * filled in at once. For the follower list it stays hidden until the user's profile arrives and
 * supplies the display name.
 */
package com.weltatix.jike.business.user.ui;

import app.api.AccountApi;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.customtopic.ui.widget.DimensionUtil;
import com.weltatix.jike.global.AccountManager;
import com.weltatix.jike.core.util.ResourceUtils;
import com.weltatix.jike.core.util.ViewFinder;
import com.weltatix.jike.ui.presenter.FollowButtonPresenter;
import com.weltatix.jike.view.widget.FollowButton;

import java.util.Locale;

/**
 * 查看别人关注的列表
 */

public class FollowUserListFragment extends UserListFragment {

    private String userName;

    @Override
    public void parseIntent(Intent intent) {
        // Called first so that listUrl and its extra params are read from the fragment arguments;
        // createEmptyView and pageName both compare listUrl.
        super.parseIntent(intent);
        userName = intent.getStringExtra("username");
        // Fails at once on a null or empty name, since every list request and both isCurrentUser
        // checks in this class depend on it.
        if (TextUtils.isEmpty(userName)) {
            throw new IllegalArgumentException("username can not be null");
        }
    }

    @Override
    protected String getUserName() {
        return userName;
    }

    @Override
    protected View createEmptyView(FrameLayout layFrame) {
        View view = LayoutInflater.from(layFrame.getContext())
                .inflate(R.layout.layout_empty_follow, layFrame, false);
        // 多余margin偏移设置
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.topMargin = DimensionUtil.getPixelSize(R.dimen.empty_view_default_margin_top);
        view.setLayoutParams(lp);
        TextView tvDescription = (TextView) ViewFinder.find(view, R.id.tv_description);
        FollowButton btnFollow = (FollowButton) ViewFinder.find(view, R.id.follow_btn);

        // On the viewer's own profile the "my" strings are used and the follow button is hidden.
        boolean my = AccountManager.instance().isCurrentUser(userName);

        // Only this exact endpoint counts as the following list. Any other listUrl, including
        // null, takes the follower branch, because equals is called on the literal.
        if ("/userRelation/getFollowingList".equals(listUrl)) {
            tvDescription.setText(my ? R.string.empty_my_following : R.string.empty_person_following);
            btnFollow.setVisibility(View.GONE);
        } else {
            // Kept hidden until the profile lambda below makes it visible, so no half-filled text
            // or button shows while the request is pending.
            view.setVisibility(View.GONE);
            AccountApi.INSTANCE.getProfile(userName)
                    .c(res -> res.user)
                    .a(bindLifecycle())
                    .a(user -> {
                        view.setVisibility(View.VISIBLE);
                        String name = user.thirdPerson();

                        if (my) {
                            tvDescription.setText(R.string.empty_my_follower);
                        } else {
                            // For another user the format string gets the display name followed by
                            // a newline and a prompt to be the first follower.
                            tvDescription.setText(ResourceUtils.formatString(R.string.empty_person_follower,
                                    String.format(Locale.CHINA, "%s\n成为第一个吧？", name)
                            ));
                        }

                        btnFollow.setVisibility(my ? View.GONE : View.VISIBLE);
                        if (!my) {
                            btnFollow.setFollowTitle(String.format(Locale.CHINA, "关注%s", name), false);
                            // The presenter is built with the button and the user and is not kept
                            // in any field.
                            new FollowButtonPresenter(btnFollow, user);
                        }
                    });
        }
        return view;
    }

    @Override
    public String pageName() {
        // Uses the same endpoint test as createEmptyView, so the page name always matches the
        // empty text shown.
        return "/userRelation/getFollowingList".equals(listUrl) ? "PROFILE_FOLLOWINGS" : "PROFILE_FOLLOWERS";
    }
}
