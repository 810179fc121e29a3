/*
 * Shows one daily issue at a time: a square picture header with title and date, the issue's
 * messages in a list, and a footer with editor, votes and image. The user pulls down for a newer
 * issue or up for an older one. Issues are kept in dailies, and currentIndex picks the one shown.
 * bindHeader and bindContent redraw everything from that entry, while loadNextDaily fetches the
 * next older issue ahead of time so a pull can switch at once. When a shared element arrives in
 * the intent, the first issue is shown only after both its data and the enter transition are done,
 * and opening by dailyId turns paging off.
 */
package com.weltatix.jike.business.daily.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.business.daily.transition.DailyEnterTransition;
import com.weltatix.jike.business.push.PushNotifier;
import com.weltatix.jike.business.task.TaskManager;
import com.weltatix.jike.business.task.TaskOwner;
import com.weltatix.jike.business.task.model.Task;
import com.weltatix.jike.core.anim.AnimatorCallbackAdapter;
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerViewEvents;
import com.weltatix.jike.core.util.DebugUtils;
import com.weltatix.jike.core.util.DrawableUtils;
import com.weltatix.jike.core.util.ResourceUtils;
import com.weltatix.jike.core.util.ScreenUtils;
import com.weltatix.jike.core.util.ViewInflater;
import com.weltatix.jike.data.server.meta.type.Daily;
import com.weltatix.jike.data.server.meta.type.message.OfficialMessage;
import com.weltatix.jike.data.server.response.daily.DailyResponse;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.glide.request.GlideRequests;
import com.weltatix.jike.helper.StatusBarHelper;
import com.weltatix.jike.ktx.common.ColorUtils;
import com.weltatix.jike.model.api.DailyApi;
import com.weltatix.jike.model.attitude.AttitudeState;
import com.weltatix.jike.ui.activity.JActivity;
import com.weltatix.jike.view.JRecyclerView;
import com.weltatix.jike.view.callback.ActionBarListener;
import com.weltatix.jike.view.widget.DailyActionBar;
import com.weltatix.jike.view.widget.DailyActionLayout;
import com.weltatix.jike.view.widget.ListHeaderLayout;
import com.weltatix.jike.view.widget.ViewAnimations;
import com.weltatix.jike.widget.transform.CircleTransform;
import com.weltatix.jike.widget.view.BackgroundBuilder;
import com.weltatix.jike.library.widget.view.PullScrollLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DailyActivity extends JActivity<OfficialMessage> implements TaskOwner {

    /**
     * Equal to the screen width, so the list header built in setupListHeader is square.
     */
    public static final int HEADER_HEIGHT = ScreenUtils.getScreenWidth();

    /**
     * Scroll distance over which the title fades out and the action bar fills in: header height
     * less top bar height and the title's bottom margin. For example, a 1080 px wide screen, a 200
     * px bar and a 100 px margin give 780.
     */
    private static final int TITLE_SCROLL_RANGE = HEADER_HEIGHT - StatusBarHelper.getTopBarHeight() - ResourceUtils.getDimensionPixelSize(R.dimen.daily_header_title_margin_bottom);
    // data
    private String dailyId;
    /**
     * Loaded issues; entries are only appended, each older one at the next index, so a lower
     * currentIndex means a newer issue.
     */
    private List<Daily> dailies = new ArrayList<>();
    private int currentIndex = 0;
    /**
     * Total issue count from the first response; hasOlder compares against it.
     */
    private int totalCount;
    private ShareElement shareElement;
    /**
     * pendingResponse, dailyLoaded and transitionFinished let the first load and the enter
     * transition finish in either order; hasShareElement stays true until showContent has revealed
     * the views once.
     */
    private DailyResponse pendingResponse;
    private boolean hasShareElement;
    private boolean dailyLoaded;
    private boolean transitionFinished;
    private Task task;

    @BindView(R.id.daily_header_pic)
    ImageView ivPicture;
    @BindView(R.id.daily_header_date)
    TextView tvDate;
    @BindView(R.id.daily_header_title)
    TextView tvTitle;

    private ImageView ivPrevScreenShot;

    private PullScrollLayout pullScrollLayout;
    private View layShare;

    private View footerView;
    private View layEditor;
    private ImageView ivEditorAvatar;
    private TextView tvEditorName;
    private ImageView ivFooterImage;
    private View layAction;
    private DailyActionLayout layVoteUp;
    private DailyActionLayout layVoteDown;
    private TextView tvFooterRefresh;
    private ImageView ivFooterArrow;
    private DailyActionBar dailyActionBar;

    private DailyEnterTransition enterTransition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daily;
    }

    @Override
    protected boolean enableSwipeBack() {
        return false;
    }

    @Override
    public boolean parseIntent(Intent intent) {
        dailyId = Navigator.getDailyId(intent);
        // May be null; loadFirstDaily uses that to choose between the plain start and the
        // transition start.
        shareElement = (ShareElement) intent.getParcelableExtra("shareElement");
        return true;
    }

    @Override
    protected boolean fitsStatusBar() {
        return false;
    }

    @Override
    protected boolean hasActionBar() {
        return false;
    }

    @Override
    public void setupViews(Bundle bundle) {
        // A title tap scrolls the list to the top and then resets both the pull layout and the
        // header fade.
        dailyActionBar = new DailyActionBar(findViewById(R.id.action_bar_parent), new ActionBarListener() {
            @Override
            public void onRightIconClick() {
                Navigator.openDailyList(DailyActivity.this);
            }

            @Override
            public void onTitleClick() {
                if (recyclerView == null) return;
                scrollToTop(new RecyclerViewEvents.ListEvent() {
                    @Override
                    public void onDone(boolean clearCache) {
                        pullScrollLayout.resetScroll();
                        resetHeader();
                    }
                });
            }
        }) {
            @Override
            public boolean showHistory() {
                // Defaults to true, so the history icon is shown unless the caller passes false.
                return getIntent().getBooleanExtra("dailyShowHistory", true);
            }
        };
        if (dailyActionBar.showHistory()) {
            dailyActionBar.setRightIcon(DrawableUtils.getTintedDrawable(this, R.drawable.ic_navbar_daily_history, ColorUtils.getColor(context(), R.color.white)));
        }
        ivPrevScreenShot = findViewById(R.id.prev_daily_screen_shot);
        layShare = findViewById(R.id.lay_share);
        pullScrollLayout = findViewById(R.id.lay_daily_container);
        assert layShare != null;

        // 分享
        BackgroundBuilder.color(R.color.white_ar50)
                .pressedColor(R.color.black_ar50)
                .radius(Float.MAX_VALUE)
                .into(layShare);
        com.b.a.b.b_2.c(layShare)
                .b(o -> {
                    // Guards against a tap before the first issue has arrived, while dailies is
                    // still empty.
                    if (dailies.size() > currentIndex) {
                        Navigator.shareDaily(DailyActivity.this, dailies.get(currentIndex));
                    }
                })
                .a(bindLifecycle())
                .a();

        // The adapter must exist before setupRecyclerView attaches it and setupListHeader adds its
        // header.
        setupAdapter();

        // data
        io.reactivex.l<DailyResponse> l1 = DailyApi.getDailyByIndex(0);
        // Starts from index 0 unless a dailyId was passed, in which case that issue is requested
        // instead.
        io.reactivex.l<DailyResponse> l2 = l1;
        if (!TextUtils.isEmpty(dailyId)) {
            l2 = DailyApi.getDailyById(dailyId);
        }

        pullScrollLayout.setBackgroundColor(ColorUtils.getColor(context(), R.color.jike_text_dark_gray));
        // The drawing cache is read in the pull handlers to snapshot the old issue for the switch
        // animation.
        pullScrollLayout.setDrawingCacheEnabled(true);
        pullScrollLayout.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Order matters: the recycler view must exist before the pull header and footer are
        // inflated against it, and setupListHeader binds ivPicture, tvTitle and tvDate, which
        // bindHeader later fills.
        setupRecyclerView();
        setupPullHeader();
        setupPullFooter();
        setupListHeader();

        loadFirstDaily(l2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PushNotifier.cancelDailyNotification(getBaseContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the TaskManager start in bindHeader, which runs each time an issue is shown.
        TaskManager.getInstance().stop(this);
    }

    private void setupAdapter() {
        adapter = new DailyMessageAdapter(R.layout.list_item_daily_message) {
            @Override
            protected DailyMessageViewHolder onCreateItemHolder(ViewGroup group) {
                return new DailyMessageViewHolder(ViewInflater.inflate(group.getContext(), layoutId, group), this);
            }

            @Override
            protected boolean supportsHeaderFooter() {
                return true;
            }
        };
    }

    /**
     * Records the total, appends the first issue, prefetches the next index, then draws it; the
     * pull listener is set only here, so no switch can happen before an issue is shown.
     */
    private void showFirstDaily(DailyResponse resp) {
        totalCount = resp.count;
        dailies.add(resp.data);
        loadNextDaily().a(bindLifecycle()).a();
        bindContent();
        bindHeader();
        pullScrollLayout.setPullScrollListener(new PullListener());
    }

    private void loadFirstDaily(io.reactivex.l<DailyResponse> l1) {
        // Without a shared element, the response is shown as soon as it arrives, on a white
        // background.
        if (shareElement == null) {
            pullScrollLayout.setBackgroundColor(ColorUtils.getColor(context(), R.color.jike_background_white));
            l1.b(resp -> {
                showFirstDaily(resp);
            })
                    .a(bindLifecycle())
                    .a();
            return;
        }

        // Content, share button and action bar stay hidden while the transition plays; showContent
        // reveals them.
        pullScrollLayout.setVisibility(View.INVISIBLE);
        layShare.setVisibility(View.INVISIBLE);
        hasShareElement = true;
        dailyActionBar.setVisibility(View.INVISIBLE);
        l1.b(resp -> {
            pendingResponse = resp;
            dailyLoaded = true;
            // If the transition has already ended, show the issue now; otherwise the transition
            // callback below does it.
            if (transitionFinished) {
                showFirstDaily(pendingResponse);
            }
        })
                .a(bindLifecycle())
                .a();
        enterTransition = new DailyEnterTransition(this, shareElement, () -> {
            transitionFinished = true;
            // The response may still be pending, or the activity gone, when the transition ends.
            if (dailyLoaded && !isActivityDestroyed()) {
                showFirstDaily(pendingResponse);
            }
        });
    }

    private void showContent() {
        // Only the first call after a transition start acts; clearing the flag makes every later
        // call do nothing.
        if (hasShareElement) {
            hasShareElement = false;
            pullScrollLayout.setVisibility(View.VISIBLE);
            enterTransition.end();
            ViewAnimations.popIn(layShare);
            ViewAnimations.fadeIn(tvDate);
            dailyActionBar.show();
        }
    }

    private DailyMessageAdapter messageAdapter() {
        return (DailyMessageAdapter) adapter;
    }

    private void setupPullHeader() {
        // Uses the same refresh layout as the pull footer; the label and arrow are kept so the
        // listener can change them.
        View headerRefreshView = LayoutInflater.from(this).inflate(R.layout.layout_daily_refresh, recyclerView, false);
        tvHeaderRefresh = headerRefreshView.findViewById(R.id.daily_text);
        ivHeaderArrow = headerRefreshView.findViewById(R.id.daily_arrow);
        pullScrollLayout.attachView(headerRefreshView, R.id.pull_header, true);
    }

    private void setupListHeader() {
        View header = new ListHeaderLayout(this, R.layout.header_daily);
        // Height fixed at HEADER_HEIGHT, which TITLE_SCROLL_RANGE is derived from.
        header.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, HEADER_HEIGHT));
        // Fills ivPicture, tvTitle and tvDate from this header through DailyActivity_ViewBinding.
        ButterKnife.bind(this, header);
        messageAdapter().addHeader(new DailyMessageViewHolder(header, adapter) {
        });

        pullScrollLayout.attachView(header, R.id.pull_target_header, false);
    }

    private void bindHeader() {
        Daily daily = dailies.get(currentIndex);
        // Starts the task for the shown issue; onPause stops it.
        TaskManager.getInstance().start(this, daily);
        // showContent is handed to the picture request, so in the transition case the views are
        // revealed from there.
        GlideRequests.a(this)
                .a(dailies.get(currentIndex).picture)
                .i()
                .c(Integer.MIN_VALUE)
                .a(this::showContent)
                .a(ivPicture);
        dailyActionBar.loadBackground(DailyActivity.this, dailies.get(currentIndex).picture, 100, 100);

        tvTitle.setText(dailies.get(currentIndex).title);
        dailyActionBar.setTitle(dailies.get(currentIndex).title);
        tvDate.setText(String.format(Locale.CHINA, "即刻小报 | %s", dailies.get(currentIndex).dateStr()));
    }

    private void setupRecyclerView() {
        // Paging is off here: loadPage returns null and enableLoadMore is false, because
        // bindContent sets all of an issue's messages at once.
        recyclerView = new JRecyclerView<OfficialMessage>(this) {

            @Override
            protected boolean enableLoadMore() {
                return false;
            }

            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                // When DebugUtils.isDebug() is false, u.u is called on this view before a down
                // event, and again after an up, a cancel, or a down that nothing handled.
                int action = ev.getActionMasked();
                if (!DebugUtils.isDebug() && action == MotionEvent.ACTION_DOWN) {
                    android.support.v4.view.u.u(this);
                }
                boolean r = super.dispatchTouchEvent(ev);
                if (!DebugUtils.isDebug() && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || (action == MotionEvent.ACTION_DOWN && !r))) {
                    android.support.v4.view.u.u(this);
                }
                return r;
            }

            @Override
            protected io.reactivex.l<List<OfficialMessage>> loadPage(int page) {
                return null;
            }
        };
        recyclerView.setBackgroundColor(ColorUtils.getColor(context(), R.color.jike_background_white));
        recyclerView.setAdapter(adapter);
        // Each callback passes the list's total vertical offset to onListScrolled.
        recyclerView.a(new RecyclerView.n() {
            @Override
            public void a(RecyclerView recyclerView, int dx, int dy) {
                onListScrolled(recyclerView.computeVerticalScrollOffset());
            }
        });

        pullScrollLayout.attachView(recyclerView, R.id.pull_target, true);
    }


    /**
     * Maps the list offset to header fade and action bar progress. When the layout manager's o()
     * is nonzero, the header is treated as fully collapsed. Between 0 and TITLE_SCROLL_RANGE,
     * offset 390 of 780 gives progress 0.5, alpha 0.5 and a shift of -195; at or past the range,
     * every value stops at its end.
     */
    private void onListScrolled(final int offset) {
        if (recyclerView.getLinearLayoutManager().o() != 0) {
            dailyActionBar.onCollapsed();
            tvTitle.setAlpha(0);
            tvDate.setAlpha(0);
        } else if (offset <= 0) {
            dailyActionBar.setScrollProgress(0);
            tvTitle.setAlpha(1);
            tvDate.setAlpha(1);
            tvTitle.setTranslationY(0);
            tvDate.setTranslationY(0);
        } else if (offset > 0 && offset < TITLE_SCROLL_RANGE) {
            float radio = ((float) offset) / TITLE_SCROLL_RANGE;
            dailyActionBar.setScrollProgress(radio);
            tvTitle.setAlpha(1 - radio);
            tvDate.setAlpha(1 - radio);
            // Integer division: offset 391 also shifts by -195.
            tvTitle.setTranslationY(-offset / 2);
            tvDate.setTranslationY(-offset / 2);
            dailyActionBar.onExpanding();
        } else {
            dailyActionBar.onCollapsed();
            dailyActionBar.setScrollProgress(1);
            tvTitle.setAlpha(0);
            tvDate.setAlpha(0);
            tvTitle.setTranslationY(-TITLE_SCROLL_RANGE * 0.5f);
            tvDate.setTranslationY(-TITLE_SCROLL_RANGE * 0.5f);
        }
    }

    /**
     * The footer view is inflated once and reused for every issue, so each branch below sets
     * visibility both ways to clear the previous issue's state.
     */
    private void bindFooter(Daily daily) {
        if (footerView == null) {
            footerView = getLayoutInflater().inflate(R.layout.footer_daily, recyclerView, false);
            layEditor = footerView.findViewById(R.id.lay_editor);
            ivEditorAvatar = footerView.findViewById(R.id.iv_editor_avatar);
            tvEditorName = footerView.findViewById(R.id.tv_editor_name);
            layAction = footerView.findViewById(R.id.lay_action);
            layVoteUp = footerView.findViewById(R.id.lay_action_vote_up);
            layVoteDown = footerView.findViewById(R.id.lay_action_vote_down);
            ivFooterImage = footerView.findViewById(R.id.iv_daily_footer);
        }

        // Set again on every bind, wrapping the same footer view.
        adapter.setFooter(new DailyMessageViewHolder(footerView, adapter));

        if (!TextUtils.isEmpty(daily.editorName)) {
            tvEditorName.setText(daily.editorName);
            layEditor.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(daily.editorAvatarUrl)) {
                GlideRequests.a(this)
                        .a(daily.editorAvatarUrl)
                        .a(new CircleTransform(context()))
                        .a(ivEditorAvatar);
            } else {
                GlideRequests.a(this)
                        .a(R.drawable.placeholder_default_avatar)
                        .a(new CircleTransform(context()))
                        .a(ivEditorAvatar);
            }
        } else {
            tvEditorName.setText("");
            layEditor.setVisibility(View.GONE);
        }

        // A null attitude status hides the vote row.
        if (daily.attitudeStatus != null) {
            // Clears vote state left over from the previous issue.
            layVoteUp.reset();
            layVoteDown.reset();
            layAction.setVisibility(View.VISIBLE);
            AttitudeState attitude = new AttitudeState(daily.attitudeStatus);
            // When voting is allowed, each button updates the local AttitudeState, passes the vote
            // to DailyApi.setAttitude, and redraws both buttons from the updated state.
            if (attitude.canVote()) {
                com.b.a.b.b_2.c(layVoteUp).b(o -> {
                    attitude.voteUp();
                    DailyApi.setAttitude(daily.id, "UPVOTE").g();
                    layVoteUp.updateVote(attitude.getUpState());
                    layVoteDown.updateVote(attitude.getDownState());
                }).g();
                com.b.a.b.b_2.c(layVoteDown).b(o -> {
                    attitude.voteDown();
                    DailyApi.setAttitude(daily.id, "DOWNVOTE").g();
                    layVoteUp.updateVote(attitude.getUpState());
                    layVoteDown.updateVote(attitude.getDownState());
                }).g();
            } else {
                // Otherwise the listeners are removed and both buttons show the stored result.
                layVoteUp.setOnClickListener(null);
                layVoteDown.setOnClickListener(null);
                layVoteUp.showVoteResult(attitude.getUpState());
                layVoteDown.showVoteResult(attitude.getDownState());
            }
        } else {
            layAction.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(daily.footerImgUrl)) {
            ivFooterImage.setVisibility(View.VISIBLE);
            GlideRequests.a(this)
                    .a(daily.footerImgUrl)
                    .a(ivFooterImage);
        } else {
            ivFooterImage.setVisibility(View.GONE);
        }
    }


    /**
     * Label and arrow of the pull header, set in setupPullHeader and changed by
     * onHeaderStateChanged.
     */
    private TextView tvHeaderRefresh;
    private ImageView ivHeaderArrow;

    private void setupPullFooter() {
        View footerRefreshView = LayoutInflater.from(this).inflate(R.layout.layout_daily_refresh, recyclerView, false);
        ivFooterArrow = (ImageView) footerRefreshView.findViewById(R.id.daily_arrow);
        tvFooterRefresh = (TextView) footerRefreshView.findViewById(R.id.daily_text);
        pullScrollLayout.attachView(footerRefreshView, R.id.pull_footer, true);
    }

    /**
     * The newer issue is always present, because entries are appended in order from the first one
     * and currentIndex only grows once the next entry exists.
     */
    private void showNewerDaily() {
        currentIndex--;
        bindHeader();
        // Clears fade and action bar state left over from the old issue's scroll.
        resetHeader();
        bindContent();
    }

    /**
     * True when no entry exists past currentIndex, e.g. size 2 and index 1.
     */
    private boolean needsLoadNext() {
        return dailies.size() <= currentIndex + 1;
    }

    private io.reactivex.l<DailyResponse> loadNextDaily() {
        if (needsLoadNext()) {
            return DailyApi.getDailyByIndex(currentIndex + 1)
                    .b(resp -> {
                        // Checked again when the response arrives, so a second fetch for the same
                        // slot does not append a duplicate.
                        if (needsLoadNext()) {
                            dailies.add(resp.data);
                        }
                    });
        } else {
            // No fetch when the next issue is already cached.
            return io.reactivex.l.d();
        }
    }

    /**
     * Called only after isNextLoaded, so the entry at the new index exists; fetching then runs one
     * index further.
     */
    private void showOlderDaily() {
        currentIndex++;
        bindHeader();
        resetHeader();
        loadNextDaily()
                .a(bindLifecycle())
                .a();
        bindContent();
    }

    private void bindContent() {
        Daily daily = dailies.get(currentIndex);
        bindFooter(daily);
        recyclerView.setItems(daily.messages);
    }

    private void resetHeader() {
        dailyActionBar.reset();
        tvTitle.setAlpha(1);
        tvDate.setAlpha(1);
        tvTitle.setTranslationY(0);
        tvDate.setTranslationY(0);
        recyclerView.a(0);
    }

    /**
     * Both are false when the activity was opened by dailyId. hasOlder with totalCount 5 is true
     * at index 3 and false at index 4.
     */
    private boolean hasNewer() {
        return TextUtils.isEmpty(dailyId) && currentIndex > 0;
    }

    private boolean hasOlder() {
        return TextUtils.isEmpty(dailyId) && currentIndex + 1 < totalCount;
    }

    private boolean isNextLoaded() {
        return !needsLoadNext();
    }

    /**
     * Slides the snapshot of the old issue away by the pull distance while the container slides in
     * from the opposite side to 0, both over 400 ms. With up true, the container starts at minus
     * the distance and the snapshot ends at plus the distance. When the snapshot's animation ends,
     * the snapshot is hidden and the layout is told the switch is done.
     */
    public void playSwitchAnimation(Bitmap bitmap, boolean up) {
        ivPrevScreenShot.setImageBitmap(bitmap);
        ivPrevScreenShot.setVisibility(View.VISIBLE);
        ObjectAnimator backAnim = ObjectAnimator.ofFloat(pullScrollLayout, "translationY", new float[]{(up ? -1 : 1) * pullScrollLayout.getPullDistance(), 0});
        Animator alphaAnim = ObjectAnimator.ofFloat(ivPrevScreenShot, "translationY", new float[]{0, (up ? 1 : -1) * pullScrollLayout.getPullDistance()});
        alphaAnim.addListener(new AnimatorCallbackAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ivPrevScreenShot.setVisibility(View.GONE);
                pullScrollLayout.onSwitchFinished();
            }
        });

        AnimatorSet set = new AnimatorSet();
        set.setDuration(400);
        set.playTogether(alphaAnim, backAnim);
        set.start();
    }

    /**
     * Connects pull gestures to issue switching and keeps the refresh labels and arrows in step
     * with the pull state.
     */
    private class PullListener extends PullScrollLayout.SimplePullScrollListener {

        @Override
        public boolean canPullDown() {
            return hasNewer();
        }

        @Override
        public void onPullDown(PullScrollLayout l) {
            if (hasNewer()) {
                // The snapshot is taken before rebinding, so it shows the old issue.
                Bitmap bitmap = l.getDrawingCache();
                showNewerDaily();
                l.resetScroll();
                playSwitchAnimation(bitmap, true);
            } else {
                l.finishPull(true);
            }
        }

        /**
         * Allowed whenever paging is on, even at the last issue; onPullUp then just ends the pull,
         * and the footer label shows the end text.
         */
        @Override
        public boolean canPullUp() {
            return TextUtils.isEmpty(dailyId);
        }

        @Override
        public void onPullUp(PullScrollLayout l) {
            if (hasOlder()) {
                if (isNextLoaded()) {
                    Bitmap bitmap = l.getDrawingCache();
                    showOlderDaily();
                    l.resetScroll();
                    playSwitchAnimation(bitmap, false);
                } else {
                    // The next issue is not fetched yet: end the pull and start the fetch, so a
                    // later pull can switch.
                    l.finishPull(true);
                    loadNextDaily()
                            .a(bindLifecycle())
                            .a();
                }
            } else {
                l.finishPull(true);
            }
        }


        @Override
        public void onHeaderStateChanged(boolean up) {
            // Rotates the arrow to -90 for the release state and to 90 otherwise; the text checks
            // avoid restarting the animation when the state has not changed.
            ivHeaderArrow.setVisibility(View.VISIBLE);
            if (up && !"松开加载后一篇".equals(tvHeaderRefresh.getText())) {
                tvHeaderRefresh.setText("松开加载后一篇");
                ObjectAnimator.ofFloat(ivHeaderArrow, "Rotation", new float[]{ivHeaderArrow.getRotation(), -90}).start();
            } else if (!up && !"下拉加载后一篇".equals(tvHeaderRefresh.getText())) {
                tvHeaderRefresh.setText("下拉加载后一篇");
                ObjectAnimator.ofFloat(ivHeaderArrow, "Rotation", new float[]{ivHeaderArrow.getRotation(), 90}).start();
            }
        }

        @Override
        public void onFooterStateChanged(boolean down) {
            // With no older issue, the arrow is hidden and the label shows the end text in paging
            // mode, or is cleared when opened by dailyId.
            if (!hasOlder()) {
                if (TextUtils.isEmpty(dailyId)) {
                    if (!"已经是最后一篇了".equals(tvFooterRefresh.getText().toString())) {
                        tvFooterRefresh.setText("已经是最后一篇了");
                        ivFooterArrow.setVisibility(View.GONE);
                    }
                } else {
                    if (!tvFooterRefresh.getText().toString().isEmpty()) {
                        tvFooterRefresh.setText("");
                        ivFooterArrow.setVisibility(View.GONE);
                    }
                }
            } else {
                ivFooterArrow.setVisibility(View.VISIBLE);
                if (down && !"松开加载前一篇".equals(tvFooterRefresh.getText())) {
                    tvFooterRefresh.setText("松开加载前一篇");
                    ObjectAnimator.ofFloat(ivFooterArrow, "Rotation", new float[]{ivFooterArrow.getRotation(), 90}).start();
                } else if (!down && !"上拉加载前一篇".equals(tvFooterRefresh.getText())) {
                    tvFooterRefresh.setText("上拉加载前一篇");
                    ObjectAnimator.ofFloat(ivFooterArrow, "Rotation", new float[]{ivFooterArrow.getRotation(), -90}).start();
                }
            }
        }
    }

    /**
     * Task storage for TaskOwner; TaskManager starts and stops tasks with this activity as owner.
     */
    @Override
    public void setTask(Task task) {
        this.task = task;
    }

    @Override
    public Object getTask() {
        return task;
    }

    @Override
    public void clearTask() {
        task = null;
    }
}
