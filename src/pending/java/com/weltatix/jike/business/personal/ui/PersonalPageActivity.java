/*
 * Shows a user's personal page: a header with profile and stats, plus a paged feed of that user's
 * posts, with an action bar that fades in as the feed scrolls. The intent gives a username, or the
 * signed-in account when the "me" flag is set. loadData then uses a cached profile or fetches one,
 * and bindUser wires the action bar, header, feed list and background-image presenter in that
 * order. EventBus events registered in onCreate keep the header, background and feed in sync with
 * account, relation, block and post changes.
 */
package com.weltatix.jike.business.personal.ui;

import app.api.AccountApi;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.feed.ui.FeedAdapter;
import com.weltatix.jike.business.feed.ui.neo.FeedViewHolder;
import com.weltatix.jike.business.personalupdate.event.PersonalUpdateAddEvent;
import com.weltatix.jike.business.personalupdate.event.PersonalUpdateRefreshEvent;
import com.weltatix.jike.business.setting.ui.block.event.BlockEvent;
import com.weltatix.jike.core.toast.ToastUtils;
import com.weltatix.jike.core.util.DisplayUtils;
import com.weltatix.jike.core.util.ResourceUtils;
import com.weltatix.jike.core.util.RxUtil;
import com.weltatix.jike.library.data.server.meta.Picture;
import com.weltatix.jike.data.neo.server.meta.User;
import com.weltatix.jike.library.data.server.meta.type.TypeNeo;
import com.weltatix.jike.library.data.server.response.TypeNeoListResponse;
import com.weltatix.jike.library.data.server.response.user.UserResponse;
import com.weltatix.jike.event.AccountRefreshEvent;
import com.weltatix.jike.event.user.UserInfoUpdateEvent;
import com.weltatix.jike.event.user.UserRelationEvent;
import com.weltatix.jike.global.AccountHolder;
import com.weltatix.jike.global.IntentRouter;
import com.weltatix.jike.global.bus.EventBusHelper;
import com.weltatix.jike.lib.util.ViewFinder;
import com.weltatix.jike.model.api.Analytics2;
import com.weltatix.jike.model.api.UserApi;
import com.weltatix.jike.model.api.UserFeedApi;
import com.weltatix.jike.ui.activity.JActivity;
import com.weltatix.jike.ui.presenter.UploadImagePresenter;
import com.weltatix.jike.util.ActionHelper;
import com.weltatix.jike.util.ColorUtils;
import com.weltatix.jike.util.SpanUtils;
import com.weltatix.jike.util.ViewUtils;
import com.weltatix.jike.util.span.LinkTarget;
import com.weltatix.jike.view.callback.ActionBarCallback;
import com.weltatix.jike.view.widget.ActionBarController;
import com.weltatix.jike.view.widget.LinearLayoutManagerWithSmoothScroller;
import com.weltatix.jike.view.widget.LoadMoreKeyRecyclerView;
import com.weltatix.jike.view.widget.PersonActionButton;
import com.weltatix.jike.view.widget.PersonalPageHeaderLayout;
import com.weltatix.jike.view.widget.snake.SnakeRelativeLayout;
import com.weltatix.jike.library.widget.view.PullScrollLayout;

import io.reactivex.c.f;
import io.reactivex.h;
import io.reactivex.l;

import org.greenrobot.eventbus.Subscribe;

import java.util.Map;

/**
 * setupActionBar must run before setupHeader, which sets the title on actionBarController;
 * bindUser keeps that order. headerLayout stays null until setupHeader runs, which the event
 * handlers check for.
 */
public class PersonalPageActivity extends JActivity {

    private ActionBarController actionBarController;

    private String username;
    private String refSource;
    private UserResponse userResponse;
    private PersonalPageHeaderLayout headerLayout;

    private UploadImagePresenter backgroundPresenter;

    /**
     * Starts from the intent's "me" flag, then bindUser recomputes it from the loaded user, so
     * opening your own page by username also counts as "me".
     */
    private boolean isMe;

    @BindView(R.id.lay_avatar)
    SnakeRelativeLayout mLayAvatar;
    @BindView(R.id.lay_pull_scroll)
    PullScrollLayout mLayPullScroll;

    @Override
    protected boolean isToolbarHidden() {
        return false;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public boolean parseIntent(Intent intent) {
        username = IntentRouter.getUsername(intent);
        refSource = IntentRouter.getRef(intent);
        isMe = intent.getBooleanExtra("me", false);
        if (isMe) {
            username = AccountHolder.getInstance().getUser().username;
        } else {
            username = IntentRouter.getUsername(intent);
        }
        calcHeaderScroll();
        return !TextUtils.isEmpty(username);
    }

    /**
     * Both values come from calcHeaderScroll and are read by updateActionBarByScroll.
     */
    private int headerScrollRange;
    private int usernameScrollThreshold;

    /**
     * Example: a header background of 200px, an action bar of 56px and a username top margin of
     * 20px give a headerScrollRange of 144 and a usernameScrollThreshold of 164.
     */
    private void calcHeaderScroll() {
        Resources resources = getResources();
        //actionbar 高度
        int actionBarHeight = (int) resources.getDimension(R.dimen.custom_action_bar_height);
        //header bg 高度
        int headerBgHeight = (int) resources.getDimension(R.dimen.personal_page_header_bg_height);

        headerScrollRange = headerBgHeight - actionBarHeight;
        usernameScrollThreshold = (int) resources.getDimension(R.dimen.personal_page_header_username_margin_top) + headerBgHeight - actionBarHeight;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_personal_page;
    }

    @Override
    public void loadData(Bundle args) {
        // A profile that is already bound, with a non-null user, is reused without a network call.
        if (userResponse != null && userResponse.user != null) {
            bindUser();
        } else {
            if (!TextUtils.isEmpty(username)) {
                // Your own page uses the own-profile endpoint; any other page requests the profile
                // by username.
                h<UserResponse> observable = isMe ? UserApi.getMyProfile() : AccountApi.INSTANCE.getProfile(username);
                observable
                        .b((f<UserResponse>) userResponse -> {
                            this.userResponse = userResponse;
                            // The page is bound only when the response carries a user, so a reply
                            // with no user leaves the page unbound.
                            if (this.userResponse.user != null) {
                                // Tags the loaded user with the referral source read from the
                                // intent.
                                this.userResponse.user.ref = refSource;
                                bindUser();
                            }
                        })
                        .g();
            } else {
                // Closes the page when there is no username to load.
                finish();
            }
        }
    }

    private void bindUser() {
        // Recomputed here because the earlier value came only from the intent flag.
        isMe = AccountHolder.getInstance().isCurrentUser(userResponse.user);
        setupActionBar();
        mLayPullScroll.setPullScrollListener(new PullScrollLayout.PullScrollListener() {
            @Override
            public boolean shouldIntercept() {
                // Never intercepts pulls itself, so the pull targets registered in setupHeader and
                // setupRecyclerView decide the gesture.
                return false;
            }
        });
        setupHeader(userResponse.user);
        setupRecyclerView();
        // Handles picking a new page background. The image key is written to the
        // "backgroundImageKey" profile field, and UserInfoUpdateEvent is posted, which
        // onEvent(UserInfoUpdateEvent) handles by rebinding the header and background.
        backgroundPresenter = new UploadImagePresenter(getActivity()) {
            @Override
            public h<Object> upload(String imageKey) {
                return AccountApi.INSTANCE.updateProfileField("backgroundImageKey", (Object) imageKey)
                        .b((f<Object>) o -> {
                            ToastUtils.show("修改背景图成功");
                            EventBusHelper.post(new UserInfoUpdateEvent());
                        })
                        .a((f<Throwable>) t -> ToastUtils.show("修改背景图失败"));
            }

            @Override
            public void onUploadError(Throwable throwable) {
                // Shows only the base failure text when throwable is null; otherwise the localized
                // message is added on a new line.
                ToastUtils.show(String.format("修改背景图失败%s", throwable == null ? "" : String.format("\n%s", throwable.getLocalizedMessage())));
            }

            @Override
            protected <T> l<T, T> lifecycleTransformer() {
                return RxUtil.bindLifecycle(PersonalPageActivity.this.getActivity());
            }
        };
        headerLayout.bindUser(userResponse);
        loadBackground(userResponse.user);
        // Your own page asks for stats with a null username and isMe true; other pages pass the
        // target username.
        headerLayout.loadStats(isMe ? null : getTargetUsername(), isMe);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on so the presenter can handle its image-pick requests.
        // backgroundPresenter is only assigned in bindUser.
        backgroundPresenter.onActivityResult(requestCode, resultCode, data);
    }

    private void setupHeader(User user) {
        // The adapter keeps its header even when the feed is empty, so the profile header stays
        // visible above the empty view.
        feedAdapter = new FeedAdapter() {
            @Override
            protected boolean hasHeader() {
                return true;
            }

            @Override
            public boolean showEmptyWithHeader() {
                return true;
            }

            @Override
            protected View createEmptyView(ViewGroup parent) {
                View emptyPlaceholder = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_empty_view, parent, false);

                ImageView ivPic = ViewFinder.find(emptyPlaceholder, R.id.iv_pic);
                TextView tvTitle = ViewFinder.find(emptyPlaceholder, R.id.tv_title);

                ivPic.setImageResource(R.drawable.placeholder_no_activity);
                // On your own page the empty text links "点击这里" to the post page; other users'
                // pages show a plain string resource.
                if (isMe) {
                    SpanUtils.applyLink("点击这里发布你的第一条动态吧！",
                            "点击这里", "jike://page.jk/post",
                            new LinkTarget(tvTitle, R.color.jike_accent));
                } else {
                    tvTitle.setText(R.string.empty_other_personal_page);
                }

                // Pushes the empty placeholder 50dp below the header.
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) emptyPlaceholder.getLayoutParams();
                lp.topMargin = DisplayUtils.dp2px(50.0F);

                return emptyPlaceholder;
            }
        };
        headerLayout = new PersonalPageHeaderLayout(getActivity(), mLayAvatar);
        actionBarController.setTitle(user.screenName());
        feedAdapter.addHeader(new FeedViewHolder(headerLayout, feedAdapter) {
            @Override
            public void onParallaxScroll(int position) {
                //背景图视差效果
                headerLayout.getBg().setTranslationY(0.5f * position);
            }
        });
        mLayPullScroll.addPullTarget(headerLayout.getBg(), R.id.pull_target_header, false);
    }

    private void loadBackground(User user) {
        // Uses the background picture if it has a URL, else the avatar's URL. With neither, the
        // action bar gets a colour derived from the screen name's hash, so a name always maps to
        // the same colour.
        String backgroundUrl = null;
        Picture backgroundImage = user.backgroundImage;
        Picture avatarImage = user.avatarImage;
        if (backgroundImage != null && !TextUtils.isEmpty(backgroundImage.picUrl)) {
            backgroundUrl = backgroundImage.picUrl;
        } else if (avatarImage != null && !TextUtils.isEmpty(avatarImage.picUrl)) {
            backgroundUrl = avatarImage.picUrl;
        }
        if (TextUtils.isEmpty(backgroundUrl)) {
            actionBarController.setBackgroundColor(ColorUtils.colorFromHash(user.screenName().hashCode()));
        } else {
            actionBarController.setBackgroundImage(getActivity(), backgroundUrl, 100, 60);
        }
    }

    private void setupRecyclerView() {
        feedRecyclerView = new LoadMoreKeyRecyclerView<TypeNeo, TypeNeoListResponse>(getActivity()) {
            @Override
            protected RecyclerView.LayoutManager createLayoutManager() {
                // The layout manager and the top offset both use the same content top offset, so
                // scrolling and the list's top padding line up.
                return new LinearLayoutManagerWithSmoothScroller(PersonalPageActivity.this, ViewUtils.getContentTopOffset());
            }

            @Override
            protected h<TypeNeoListResponse> loadPage(Object loadMoreKey) {
                // Feeds are listed for getTargetUsername, which falls back to the intent username
                // before the profile loads. loadMoreKey is the paging key passed in by the list.
                return UserFeedApi.listUserFeeds(getTargetUsername(), loadMoreKey);
            }

            @Override
            protected int getTopOffset() {
                return ViewUtils.getContentTopOffset();
            }

            @Override
            protected int getErrorMarginTop() {
                return ResourceUtils.getDimensionPixelSize(R.dimen.error_margin_top_with_header);
            }
        };
        feedRecyclerView.c(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Uses the total vertical offset, not the per-event dy, so the action bar state
                // depends only on where the list is, not on how fast it scrolled.
                int scrolledY = recyclerView.computeVerticalScrollOffset();
                //处理 actionbar 动画
                updateActionBarByScroll(scrolledY);
                //处理 header 动画
                headerLayout.setScrolled(scrolledY > 0);
            }
        });
        feedRecyclerView.setAdapter(feedAdapter);
        // The feed list is a pull target alongside the header background registered in
        // setupHeader.
        mLayPullScroll.addPullTarget(feedRecyclerView, R.id.pull_target, true);
        feedRecyclerView.refresh();
    }

    //根据 recyclerview 滚动距离做出相应的动画
    private void updateActionBarByScroll(int scrolledY) {
        // When the layout manager reports a non-zero value, the title is shown and the alpha is
        // left as it is.
        if (feedRecyclerView.getLinearLayoutManager().o() != 0) {
            actionBarController.showTitle();
        } else {
            if (scrolledY <= 0) {
                actionBarController.setBackgroundAlpha(0f);
            } else if (scrolledY < headerScrollRange) {
                // The alpha rises linearly across headerScrollRange; with a range of 144,
                // scrolledY 72 gives an alpha of 0.5.
                float t = (float) scrolledY / headerScrollRange;
                actionBarController.setBackgroundAlpha(t);

                // The style is applied once, the first time the offset falls inside the fade
                // range, and not again.
                if (!actionBarController.isStyleApplied()) {
                    actionBarController.applyStyle(1, 1);
                }
            } else {
                actionBarController.setBackgroundAlpha(1f);
            }

            // With a threshold of 164, the title stays hidden until the list scrolls 164px, which
            // is past the point where the alpha reaches 1 at 144.
            if (scrolledY < usernameScrollThreshold) {
                actionBarController.hideTitle();
            } else {
                actionBarController.showTitle();
            }
        }
    }

    private void setupActionBar() {
        View customView = LayoutInflater.from(this).inflate(R.layout.layout_personal_action_bar_right, mToolbar, false);
        PersonActionButton actionButton = ViewFinder.find(customView, R.id.btn_action);
        // The button acts on the target user, which before the profile loads is the intent
        // username.
        actionButton.setUsername(getTargetUsername());
        // Taps anywhere on the larger lay_action area are forwarded to the action button as a
        // click.
        RxUtil.clicks((View) ViewFinder.find(customView, R.id.lay_action))
                .b((f<Object>) o -> actionButton.performClick())
                .g();
        actionBarController = new ActionBarController(findViewById(R.id.action_bar_parent), new ActionBarCallback() {
            @Override
            public void onTitleClick() {
            }

            @Override
            public void onBackClick() {
                PersonalPageActivity.this.goBack(null);
            }
        });
        actionBarController.setCustomView(customView);
        actionBarController.setup();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered right after creation and unregistered in onDestroy, so events can arrive
        // before bindUser. The handlers therefore check headerLayout, userResponse and
        // feedRecyclerView for null.
        EventBusHelper.register(this);
    }

    @Override
    protected void onPause() {
        ActionHelper.handlePause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Subscribe
    public void onEvent(PersonalUpdateAddEvent event) {
        if (isMe) {
            // New posts are put at the top of the feed only on your own page.
            feedAdapter.insert(0, event.personalUpdate);
        }
    }

    @Subscribe
    public void onEvent(UserInfoUpdateEvent event) {
        if (userResponse != null && headerLayout != null && isMe) {
            // Replaces the shown user with the account holder's current user, then rebinds the
            // header and background and reloads the feed. This runs only on your own page and only
            // after the header exists.
            userResponse.user = AccountHolder.getInstance().getUser();
            headerLayout.bindUser(userResponse);
            loadBackground(userResponse.user);
            if (feedRecyclerView != null) {
                feedRecyclerView.refresh();
            }
        }
    }

    @Subscribe
    public void onEvent(AccountRefreshEvent event) {
        // An account refresh is handled the same way as a user info update.
        onEvent(new UserInfoUpdateEvent());
    }

    @Subscribe
    public void onEvent(PersonalUpdateRefreshEvent event) {
        if (feedRecyclerView != null) {
            feedRecyclerView.refresh();
        }
    }

    @Subscribe
    public void onEvent(UserRelationEvent event) {
        // Stats are reloaded on your own page for any relation change, and on other pages only
        // when the event's user equals the shown user.
        if (userResponse != null && headerLayout != null && (isMe || (userResponse.user != null && userResponse.user.equals(event.user)))) {
            headerLayout.loadStats(isMe ? null : getTargetUsername(), isMe);
        }
    }

    @Subscribe
    public void onEvent(BlockEvent event) {
        //更新 block 状态
        if (headerLayout != null && event.username.equals(getTargetUsername()) && event.changed) {
            headerLayout.loadStats(isMe ? null : getTargetUsername(), isMe);
        }
    }

    @Override
    public String getPageName() {
        return "PERSONAL_PAGE";
    }

    @Override
    public Map<String, Object> getAnalyticsParams() {
        // Analytics tag the page with the target username as extra_id.
        return Analytics2.buildParams(new Object[]{"extra_id", getTargetUsername()});
    }

    private String getTargetUsername() {
        // Prefers the loaded profile's username and falls back to the intent username until a
        // profile with a user is bound.
        return userResponse == null || userResponse.user == null ? username : userResponse.user.username;
    }
}
