/*
 * Shows one daily post at a time: a square header picture with title and date, the post's messages
 * and a footer image, inside a DailyLayout that has a pull panel above and below the list. Posts
 * come from DailyApi by index and are appended to dailyObjects. Post 0 comes from the intent or a
 * first request, and currentIndex selects the post on screen. The post after the shown one is
 * requested on first bind and after each forward move, when it is not loaded yet. Pulling the top
 * or bottom panel moves currentIndex down or up, rebinds header and list and resets the scroll
 * state.
 */
package com.weltatix.jike.ui.activity;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.weltatix.jike.R;
import com.weltatix.jike.business.push.PushManager;
import com.weltatix.jike.model.api.DailyApi;
import com.weltatix.jike.model.tracking.DailyTracker;
import com.weltatix.jike.model.bean.DailyObject;
import com.weltatix.jike.model.response.DailyResponse;
import com.weltatix.jike.ui.activity.base.SwipeBackActivity;
import com.weltatix.jike.ui.adapter.MessageAdapter2;
import com.weltatix.jike.util.DateUtils;
import com.weltatix.jike.util.GifDisplayer;
import com.weltatix.jike.util.ImageLoadUtils;
import com.weltatix.jike.util.IntentUtil;
import com.weltatix.jike.view.JikeRecyclerView;
import com.weltatix.jike.view.listener.ActionBarListener;
import com.weltatix.jike.view.holder.BaseViewHolder;
import com.weltatix.jike.view.holder.DailyMessageViewHolder;
import com.weltatix.jike.view.widget.ActionBarController;
import com.weltatix.jike.view.widget.BannerHeaderView;
import com.weltatix.jike.view.widget.DailyLayout;
import com.weltatix.jike.lib.util.DensityUtil;
import com.weltatix.jikelib.util.ScreenUtil;
import com.weltatix.jikelib.ui.ActionSubscriber;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import rx.Observable;

public class DailyActivity extends SwipeBackActivity {

    /**
     * Toolbar height in pixels; the header's scroll range is the picture height minus this.
     */
    private static final int TOOLBAR_HEIGHT = DensityUtil.dp2px(56f);
    /**
     * The header picture is as tall as the screen is wide, so the header is square; this is read
     * once, when the class loads.
     */
    public static final int HEADER_PICTURE_HEIGHT = ScreenUtil.getScreenWidth();

    @Bind(R.id.daily_header_pic)
    ImageView ivPicture;

    @Bind(R.id.daily_header_title)
    TextView tvTitle;

    @Bind(R.id.daily_header_date)
    TextView tvDate;

    private ActionBarController actionBarController;

    /**
     * Posts loaded so far; currentIndex points into this list and appendResponse adds to its end,
     * nothing removes from it.
     */
    private List<DailyObject> dailyObjects = new ArrayList<>();
    /**
     * Index of the shown post; every getter on dailyObjects with it needs it to stay below the
     * list size.
     */
    private int currentIndex = 0;
    /**
     * Post count reported by the first response; canCloseBottom compares forward moves against it.
     */
    private int totalCount;

    private DailyLayout dailyLayout;

    private TextView topRefreshText;
    private View topRefreshView;
    private TextView bottomText;
    private View bottomRefreshView;
    private ImageView topArrow;
    private ImageView bottomArrow;
    private ImageView prevScreenShot;

    /**
     * Footer image view, created on first use and reused for every post.
     */
    private ImageView guoguoView;

    /**
     * Set once showQuickReturn has brought the hidden bar back; it blocks further shows until
     * hideQuickReturn really hides the bar or resetScrollState clears it.
     */
    private boolean quickReturnShown;

    /**
     * Header row holding picture, title and date; scrollBy changes its height during drags.
     */
    private View headerView;

    private MessageAdapter2 messageAdapter;

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daily;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the intent carries no preloaded response; post 0 is then requested below.
        DailyResponse dailyResponse = (DailyResponse) getIntent().getSerializableExtra("dailyResponse");

        actionBarController = new ActionBarController(findViewById(R.id.action_bar_parent), new ActionBarListener() {
            @Override
            public void onBackClick() {
                DailyActivity.this.finish();
            }

            @Override
            public void onShareClick() {
                // Sharing does nothing until the shown post is in dailyObjects.
                if (dailyObjects.size() > currentIndex) {
                    IntentUtil.shareDaily(DailyActivity.this, dailyObjects.get(currentIndex));
                }
            }

            @Override
            public void onQuickReturn() {
                // recyclerView is created only in bindResponse, so a tap before the first post is
                // bound does nothing.
                if (recyclerView != null) {
                    quickReturn(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            // When the list comes to rest at the top after the jump, header text,
                            // panels and action bar return to their rest state.
                            if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.getScrollY() == 0) {
                                resetScrollState();
                            }
                        }
                    });
                }
            }
        });

        prevScreenShot = (ImageView) findViewById(R.id.prev_daily_screen_shot);

        initAdapter();

        // Without the extra, the list and pull panels are built only once the request emits.
        if (dailyResponse == null) {
            DailyApi.getInstance().getDaily(0)
                    .doOnNext(response -> bindResponse(response))
                    .subscribe(new ActionSubscriber());
        } else {
            bindResponse(dailyResponse);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears shown push notifications each time the screen returns to the front.
        PushManager.clearNotifications();
    }

    private void initAdapter() {
        // Adapter variant for this screen: load-more is reported disabled, and its holder is a
        // DailyMessageViewHolder around load_more_view.
        messageAdapter = new MessageAdapter2(this, R.layout.list_item_daily_message) {

            protected DailyMessageViewHolder inflateLoadMoreHolder(ViewGroup parent) {
                View v = LayoutInflater.from(context).inflate(R.layout.load_more_view, parent, false);
                return new DailyMessageViewHolder(v);
            }

            @Override
            protected BaseViewHolder createLoadMoreHolder(ViewGroup parent) {
                return inflateLoadMoreHolder(parent);
            }

            @Override
            protected boolean isLoadMoreDisabled() {
                return true;
            }
        };
    }

    /**
     * Builds the screen around the first post, and the order matters. After post 0 is added,
     * isLatestDaily holds (size 1, index 0), so index 1 is requested. initHeader binds the views
     * that bindCurrentDaily fills. initRecyclerView needs the adapter. dailyLayout is looked up
     * before the panels are added to it, in top panel, list, bottom panel order.
     */
    private void bindResponse(DailyResponse dailyResponse) {
        totalCount = dailyResponse.count;
        dailyObjects.add(dailyResponse.data);
        fetchNextDaily().subscribe(new ActionSubscriber());

        initHeader();

        initRecyclerView();
        dailyLayout = (DailyLayout) findViewById(R.id.container);
        dailyLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.very_dark_grayish_blue_35));
        recyclerView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

        initTopRefresh();

        dailyLayout.addView(recyclerView);

        initBottomRefresh();

        dailyLayout.layoutPanels(0, 0);
        dailyLayout.setOnScrollListener(new DragListener());
    }

    private void initTopRefresh() {
        // Inflated with no parent, so the layout's root layout attributes are not applied.
        topRefreshView = LayoutInflater.from(this).inflate(R.layout.daily_refresh, null);
        topRefreshText = (TextView) topRefreshView.findViewById(R.id.daily_text);
        topArrow = (ImageView) topRefreshView.findViewById(R.id.daily_arrow);
        dailyLayout.addView(topRefreshView);
    }

    private void initHeader() {
        headerView = new BannerHeaderView(this, R.layout.daily_header);
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, HEADER_PICTURE_HEIGHT);
        headerView.setLayoutParams(lp);
        // Binds ivPicture, tvTitle and tvDate from inside the header view.
        ButterKnife.bind(this, headerView);
        // updateHeaderForScroll treats list position 0 as this header.
        messageAdapter.addHeader(new DailyMessageViewHolder(headerView));
        bindCurrentDaily();
    }

    private void bindCurrentDaily() {
        // The same picture goes to the header and, at 100 by 100, to the action bar.
        ImageLoadUtils.loadCover(dailyObjects.get(currentIndex).picture, ivPicture);
        actionBarController.loadPicture(this, dailyObjects.get(currentIndex).picture, 100, 100);

        tvTitle.setText(dailyObjects.get(currentIndex).getTitle());
        actionBarController.setTitle(dailyObjects.get(currentIndex).getTitle());
        // With an empty date, tvDate is cleared.
        if (!TextUtils.isEmpty(dailyObjects.get(currentIndex).date)) {
            // The parsed date is shown as four-digit year, month and day joined by dots.
            tvDate.setText(DateUtils.format(DateUtils.parse(dailyObjects.get(currentIndex).date), "yyyy.MM.dd"));
        } else {
            tvDate.setText("");
        }
    }

    private void initRecyclerView() {
        // createRequest returns null; the list's rows come only from messageAdapter.setData in
        // showCurrentDaily.
        recyclerView = new JikeRecyclerView(this) {
            @Override
            protected Observable<List> createRequest(int previousLastId) {
                return null;
            }

            @Override
            public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
                int action = ev.getActionMasked();
                // From Lollipop on the platform's own touch dispatch stops nested scrolling; below
                // it this does the same. It stops before a new gesture starts and again when a
                // gesture ends, is cancelled or its down event goes unhandled, so a nested scroll
                // from an earlier gesture is not left running.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && action == MotionEvent.ACTION_DOWN) {
                    ViewCompat.stopNestedScroll(this);
                }
                boolean handled = super.dispatchTouchEvent(ev);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP &&
                        (action == MotionEvent.ACTION_UP ||
                                action == MotionEvent.ACTION_CANCEL ||
                                (action == MotionEvent.ACTION_DOWN && !handled)
                        )) {
                    ViewCompat.stopNestedScroll(this);
                }
                return handled;
            }
        };

        recyclerView.setAdapter(messageAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Total pixels scrolled from the top of the list, header included.
                int scroll = recyclerView.computeVerticalScrollOffset();
                updateHeaderForScroll(scroll);
            }
        });

        // The current post's messages and footer fill the list as soon as the adapter is attached.
        showCurrentDaily();
    }


    /**
     * Maps the list offset to header text and action bar state over the range from 0 to picture
     * height minus toolbar height. Example: a 1080 px wide screen with a 168 px toolbar gives a
     * range of 912. A scroll of 456 then gives rate 0.5, text alpha 0.5 and text lifted 228 px,
     * half the scroll.
     */
    private void updateHeaderForScroll(int scroll) {
        // With the header row off screen, the bar is hidden and the text made transparent whatever
        // the offset; the text translation keeps its last value.
        if (recyclerView.getLinearLayoutManager().findFirstVisibleItemPosition() != 0) {
            hideQuickReturn();
            tvTitle.setAlpha(0f);
            tvDate.setAlpha(0f);
            return;
        }
        if (scroll <= 0) {
            actionBarController.setScrollRate(0f);
            tvTitle.setAlpha(1f);
            tvDate.setAlpha(1f);
            tvTitle.setTranslationY(0);
            tvDate.setTranslationY(0);
        } else if (scroll > 0 && scroll < (HEADER_PICTURE_HEIGHT - TOOLBAR_HEIGHT)) {
            float rate = (float) scroll / (HEADER_PICTURE_HEIGHT - TOOLBAR_HEIGHT); //0~1
            actionBarController.setScrollRate(rate);
            tvTitle.setAlpha(1 - rate);
            tvDate.setAlpha(1 - rate);
            // Integer division rounds toward zero, so a scroll of 457 also lifts the text 228 px.
            tvTitle.setTranslationY(-scroll / 2);
            tvDate.setTranslationY(-scroll / 2);

            // Inside the fading range a hidden bar is brought back once.
            showQuickReturn();
        } else {
            // Past the range the bar hides and the text is parked at half the range, fully
            // transparent.
            hideQuickReturn();
            actionBarController.setScrollRate(1f);
            tvTitle.setAlpha(0f);
            tvDate.setAlpha(0f);
            tvTitle.setTranslationY(-(HEADER_PICTURE_HEIGHT - TOOLBAR_HEIGHT) / 2);
            tvDate.setTranslationY(-(HEADER_PICTURE_HEIGHT - TOOLBAR_HEIGHT) / 2);
        }
    }

    private void showQuickReturn() {
        if (actionBarController.isHidden() && !quickReturnShown) {
            actionBarController.show();
            quickReturnShown = true;
        }
    }

    private void hideQuickReturn() {
        if (!actionBarController.isHidden()) {
            actionBarController.hide();
            quickReturnShown = false;
        }
    }

    /**
     * Picks the footer image for the current post. With no footer URL, the weekday of the post's
     * date decides: on Friday Glide loads a static drawable, on other days an animated GIF is
     * shown from raw resources. Otherwise the remote image is loaded.
     */
    private void loadFooterImage(String footerUrl) {
        //bind footerView content
        if (guoguoView == null) {
            guoguoView = new ImageView(this);
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(200f));
            guoguoView.setLayoutParams(lp);
        }
        // The footer is set again on every call, wrapping the same reused view.
        messageAdapter.setFooter(new DailyMessageViewHolder(guoguoView));
        if (TextUtils.isEmpty(footerUrl)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(DateUtils.parse(dailyObjects.get(currentIndex).date)));
            if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
                Glide
                        .with(ImageLoadUtils.getSafeContext(this))
                        .load(R.drawable.guoguo_static)
                        .into(guoguoView);
            } else {
                GifDisplayer.display(guoguoView, GifDrawable.createFromResource(getResources(), R.raw.guoguo_dynamic), R.raw.guoguo_dynamic);
            }
        } else {
            ImageLoadUtils.load(footerUrl, guoguoView);
        }
    }

    private void initBottomRefresh() {
        bottomRefreshView = LayoutInflater.from(this).inflate(R.layout.daily_refresh, null);
        bottomArrow = (ImageView) bottomRefreshView.findViewById(R.id.daily_arrow);
        bottomText = (TextView) bottomRefreshView.findViewById(R.id.daily_text);
        dailyLayout.addView(bottomRefreshView);
    }

    /**
     * Moves to index currentIndex - 1; isTopOpen reports whether that index exists. List content
     * is set first, then the header, then the scroll state is reset.
     */
    private void goToPreviousDaily() {
        currentIndex--;
        showCurrentDaily();
        bindCurrentDaily();
        resetScrollState();
    }

    /**
     * True when no post after the shown one is loaded: with 3 loaded, index 2 gives 3 <= 3.
     */
    private boolean isLatestDaily() {
        return dailyObjects.size() <= currentIndex + 1;
    }

    @NonNull
    private Observable fetchNextDaily() {
        if (isLatestDaily()) {
            return DailyApi.getInstance()
                    .getDaily(currentIndex + 1)
                    .map(this::appendResponse);
        } else {
            return Observable.just(new Object());
        }
    }

    /**
     * Appends only if isLatestDaily still holds when the response arrives, checked against the
     * index at that moment; otherwise the response is dropped. The returned object carries no
     * data.
     */
    final Object appendResponse(DailyResponse dailyResponse) {
        if (isLatestDaily()) {
            dailyObjects.add(dailyResponse.data);
        }
        return new Object();
    }

    /**
     * Reads the next post at once, so dailyObjects.get throws unless it is loaded; isBottomReady
     * reports whether it is. The post after it is then prefetched.
     */
    private void goToNextDaily() {
        currentIndex++;
        bindCurrentDaily();
        showCurrentDaily();
        resetScrollState();
        dailyLayout.resetLayout();
        fetchNextDaily()
                .subscribe(new ActionSubscriber());
    }

    /**
     * Each display, whether first, forward or back, records a tracking event for the post, then
     * sets its footer and messages.
     */
    private void showCurrentDaily() {
        DailyObject dailyObject = dailyObjects.get(currentIndex);
        DailyTracker.track(dailyObject);
        loadFooterImage(dailyObject.footerImgUrl);
        messageAdapter.setData(dailyObject.messages);
    }

    /**
     * Returns panels, action bar, header text and list position to their rest state, and clears
     * the quick-return flag so the bar may show again.
     */
    private void resetScrollState() {
        dailyLayout.layoutPanels(0, 0);
        actionBarController.reset();
        tvTitle.setAlpha(1f);
        tvDate.setAlpha(1f);
        tvTitle.setTranslationY(0);
        tvDate.setTranslationY(0);
        quickReturnShown = false;
        recyclerView.scrollToPosition(0);
    }

    /**
     * Answers DailyLayout's drag callbacks. It updates panel labels and arrows, reports which
     * edges may move, resizes the header by drag deltas and slides away a snapshot of the leaving
     * post.
     */
    class DragListener implements DailyLayout.ScrollCallback {
        @Override
        public void onProgress(float percent) {
            switch (dailyLayout.getDragEdge()) {
                case TOP:
                    topArrow.setVisibility(View.VISIBLE);
                    // At a percent of 1 or more the release label is shown, below 1 the pull
                    // label.
                    if (percent >= 1) {
                        // The text is compared first, so the label changes and the arrow animation
                        // starts only on a change, not on every progress callback.
                        if (!topRefreshText.getText().equals("松开加载后一篇")) {
                            topRefreshText.setText("松开加载后一篇");
                            // The rotation starts from the arrow's current angle, so a turn cut
                            // short carries on from where it stopped.
                            ObjectAnimator.ofFloat(topArrow, "Rotation", topArrow.getRotation(), -90).start();
                        }
                    } else {
                        if (!topRefreshText.getText().equals("下拉加载后一篇")) {
                            topRefreshText.setText("下拉加载后一篇");
                            ObjectAnimator.ofFloat(topArrow, "Rotation", topArrow.getRotation(), 90).start();
                        }
                    }
                    break;
                case BOTTOM:
                    // When currentIndex + 1 is not below totalCount no later post exists, so a
                    // fixed label shows and the arrow is hidden. Example: totalCount 5 and index 4
                    // give 5 < 5, false.
                    if (!canCloseBottom()) {
                        bottomText.setText("已经是最后一篇了");
                        bottomArrow.setVisibility(View.GONE);
                    } else {
                        bottomArrow.setVisibility(View.VISIBLE);
                        if (percent >= 1) {
                            if (!bottomText.getText().equals("松开加载前一篇")) {
                                bottomText.setText("松开加载前一篇");
                                ObjectAnimator.ofFloat(bottomArrow, "Rotation", bottomArrow.getRotation(), 90).start();
                            }
                        } else {
                            if (!bottomText.getText().equals("上拉加载前一篇")) {
                                bottomText.setText("上拉加载前一篇");
                                ObjectAnimator.ofFloat(bottomArrow, "Rotation", bottomArrow.getRotation(), -90).start();
                            }
                        }
                    }
                    break;
            }
        }

        @Override
        public void onTopPulled() {
            goToPreviousDaily();
        }

        @Override
        public boolean isTopOpen() {
            return currentIndex > 0;
        }

        @Override
        public boolean canCloseBottom() {
            return currentIndex + 1 < totalCount;
        }

        @Override
        public boolean isBottomReady() {
            // Ready only when the next post is already loaded, because goToNextDaily reads it at
            // once.
            return !isLatestDaily();
        }

        @Override
        public void onBottomPulled() {
            goToNextDaily();
        }

        @Override
        public void scrollBy(int deltaY) {
            // The header follows the drag but never shrinks below the picture height. At 1080, a
            // deltaY of -50 stays 1080 and a deltaY of 30 gives 1110.
            int newHeight = headerView.getHeight() + deltaY;
            newHeight = Math.max(HEADER_PICTURE_HEIGHT, newHeight);
            headerView.getLayoutParams().height = newHeight;
            headerView.requestLayout();
        }

        @Override
        public int getOffset() {
            // 0 until the header exists.
            return headerView != null ? headerView.getHeight() : 0;
        }

        @Override
        public void onCapture(Bitmap bitmap, boolean toTop, int offset) {
            prevScreenShot.setImageBitmap(bitmap);
            prevScreenShot.setVisibility(View.VISIBLE);
            // The snapshot starts at offset, negated when toTop is false. It slides a full screen
            // height down when toTop is true and up when it is false.
            ObjectAnimator translationY = ObjectAnimator.ofFloat(prevScreenShot, "translationY", (toTop ? 1 : -1) * offset, toTop ? ScreenUtil.getDisplayMetrics().heightPixels : -ScreenUtil.getDisplayMetrics().heightPixels);

            int duration = 400;
            translationY.setDuration(duration);
            translationY.start();

            // Hidden when the slide ends, using the same 400 ms.
            DailyActivity.this.postDelayed(this::hideScreenShot, duration);
        }

        final void hideScreenShot() {
            prevScreenShot.setVisibility(View.GONE);
        }
    }

}
