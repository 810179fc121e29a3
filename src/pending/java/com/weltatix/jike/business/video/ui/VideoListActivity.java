/*
 * Shows video messages in a vertical list, started either from one message or from a list passed
 * in by the caller. loadMessageFromIntent reads the intent and initViews builds the list and
 * adapter. When the row at the initial position is bound, its holder calls startVideoTransition,
 * which animates the video from its origin rect before the list is revealed. A scroll listener
 * keeps currentHolder on the first visible video in the play area and pauses the one it replaces.
 * finish plays a reverse animation back to the caller's video when that video is on screen, and
 * playMessage or the menu hand the focused video to Navigator.openVideo through videoParam.
 */
package com.weltatix.jike.business.video.ui;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.JViewHolder;
import com.weltatix.jike.business.video.event.VideoEvent;
import com.weltatix.jike.business.video.event.VideoStopEvent;
import com.weltatix.jike.business.video.manager.VideoEventManager;
import com.weltatix.jike.business.video.model.VideoListParam;
import com.weltatix.jike.business.video.model.VideoPlayParamImpl;
import com.weltatix.jike.business.video.player.VideoPlayerManager;
import com.weltatix.jike.business.video.ui.transition.VideoTransition;
import com.weltatix.jike.business.video.ui.transition.VideoTransitionHelper;
import com.weltatix.jike.business.video.ui.widget.VideoPlayLayout;
import com.weltatix.jike.core.callback.Callback;
import com.weltatix.jike.core.net.NetworkUtil;
import com.weltatix.jike.data.message.MessageDto;
import com.weltatix.jike.data.message.MessageListResponseDto;
import com.weltatix.jike.global.EventBus;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.lib.framework.AppConfig;
import com.weltatix.jike.lib.ui.ToastUtil;
import com.weltatix.jike.lib.ui.anim.SimpleAnimatorListener;
import com.weltatix.jike.lib.util.ContextUtils;
import com.weltatix.jike.lib.util.DensityUtil;
import com.weltatix.jike.lib.util.DeviceUtils;
import com.weltatix.jike.lib.util.WindowUtil;
import com.weltatix.jike.ui.activity.JActivity;
import com.weltatix.jike.util.PermissionGuide;
import com.weltatix.jike.util.StatusBarUtil;
import com.weltatix.jike.view.widget.MessageListView;
import com.weltatix.jike.view.widget.VideoLayout;

import org.greenrobot.eventbus.Subscribe;

import java.util.Collections;

public class VideoListActivity extends JActivity {

    @BindView(R.id.lay_root)
    View mRootView;
    @BindView(R.id.lay_texture_orientation_container)
    View mLayTextureOrientationContainer;
    @BindView(R.id.lay_container)
    ViewGroup mLayContainer;
    @BindView(R.id.lay_texture_container)
    FrameLayout mLayTextureContainer;
    @BindView(R.id.lay_video)
    VideoPlayLayout mLayVideo;
    /**
     * Created in initViews. Its adapter's data list gives the positions used by startVideoPlayer.
     */
    MessageListView<MessageDto, MessageListResponseDto> messageList;
    /**
     * Comes from the intent, and loadMessageFromIntent fails when it is null. Its id keys every
     * page request, and it is bound into a detached holder to measure the exit rect.
     */
    MessageDto message;
    /**
     * Null when the caller passed no list. In that case the list starts from the single message,
     * refreshes after the enter transition and always counts as full-screen mode.
     */
    VideoListParam<MessageDto> initialParam;
    /**
     * Passed to Navigator.openVideo. The loaded list, the current message, the video rect and the
     * ratio are written into it as the user scrolls and plays.
     */
    VideoListParam<MessageDto> videoParam = new VideoPlayParamImpl();
    // 横屏时让当前正在播放的视频进入全屏
    private OrientationEventListener orientationListener;
    // 当前焦点 holder
    VideoListMessageViewHolder currentHolder;
    // 用来进入延迟播放当前视频
    boolean hasPlayedInitial;
    /**
     * One bundle shared by the intent message and every item of every loaded page, so all of them
     * carry the same is_from_topic_detail flag.
     */
    Bundle eventBundle = new Bundle();

    /**
     * Returned by VideoSmoothScroller for every smooth scroll. scrollToHolder overwrites it before
     * it scrolls.
     */
    int scrollDuration = 300;

    @Override
    public boolean loadMessageFromIntent(Intent intent) {
        initialParam = intent.getParcelableExtra("video_list_param");
        videoParam.extraParams = intent.getBundleExtra("video_list_extra_params");
        message = Navigator.getMessage(intent);
        if (message != null) {
            message.setPageName(getPageName());
            // The flag is true exactly when the intent carried an extra-params bundle.
            boolean fromTopicDetail = videoParam.extraParams != null;
            eventBundle.putBoolean("is_from_topic_detail", fromTopicDetail);
            message.setEventBundle(eventBundle);
        }
        return message != null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_list;
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.register(this);
        // Callbacks only matter between onResume and onPause, which enable and disable this
        // listener.
        orientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_UI) {
            @Override
            public void onOrientationChanged(int i) {
                // Only a landscape tilt, with auto-rotate on and the focused holder actually
                // playing, opens the player. disable() runs first so that further tilt callbacks
                // cannot launch it a second time.
                if (DeviceUtils.isAutoRotateEnabled()
                        && DeviceUtils.isLandscape(i)
                        && currentHolder != null
                        && currentHolder.hasData()
                        && currentHolder.layVideo.isPlaying()) {
                    disable();
                    playMessage(currentHolder.getData(), false);
                }
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        orientationListener.enable();
    }

    @Override
    protected void onPause() {
        super.onPause();
        orientationListener.disable();
    }

    final boolean hasListParam() {
        return initialParam != null;
    }

    final int getInitialPosition() {
        // Without a passed list the single message sits at position 0.
        return hasListParam() ? initialParam.initialPosition : 0;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        messageList = new VideoMessageListView(this, this);
        if (hasListParam()) {
            // Continues paging from the key that startVideoPlayer saved through
            // VideoListParam.saveLoadMoreKey.
            messageList.setLoadMoreKey(VideoListParam.getSavedLoadMoreKey());
        }
        // The top padding keeps the first row below the status bar, and clipToPadding false still
        // lets rows scroll underneath it.
        messageList.setPadding(0, StatusBarUtil.getStatusBarHeight(), 0, 0);
        messageList.setClipToPadding(false);
        adapter = new VideoListAdapter(this, R.layout.list_item_video_list_message);
        messageList.setAdapter(adapter);
        mLayContainer.addView(messageList);

        // The list starts with either the caller's list or a one-item list holding the intent
        // message. In the one-item case, later pages arrive through refreshListIfNoParam.
        messageList.setInitialData(hasListParam() ? initialParam.getList() : Collections.singletonList(message));
        if (getInitialPosition() > 0) {
            messageList.a(getInitialPosition());
        }
        // The pivot is set to the top-left corner so that the rotation and translation in
        // onEnterProgress turn the container about that corner.
        mLayTextureOrientationContainer.setPivotX(0);
        mLayTextureOrientationContainer.setPivotY(0);
        setupScrollListener();
        // The activity starts in the vertical state. With transitions enabled and full-screen
        // mode, the list stays invisible on a transparent background until the enter animation
        // fades it in.
        setOrientationState(true);
    }

    private void setupScrollListener() {
        messageList.c(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // A scroll with no vertical movement cannot change which row is in the play area.
                if (dy == 0) {
                    return;
                }

                LinearLayoutManager layoutManager = messageList.getLinearLayoutManager();
                VideoListMessageViewHolder holder = null;
                // Walks the indexes from n() to o(). holder ends as the first
                // VideoListMessageViewHolder whose video reports isInPlayArea. It is set back to
                // null after each row that fails, so if no row qualifies, focus is cleared.
                for (int index = layoutManager.n(); index <= layoutManager.o(); index++) {
                    View itemView = layoutManager.c(index);
                    if (itemView == null) {
                        continue;
                    }
                    RecyclerView.ViewHolder vh = messageList.b(itemView);
                    if (vh instanceof VideoListMessageViewHolder) {
                        holder = (VideoListMessageViewHolder) vh;
                        if (holder.layVideo != null && holder.layVideo.isInPlayArea()) {
                            break;
                        }
                    }
                    holder = null;
                }
                switchFocusedHolder(holder, false);
            }
        });
    }

    /**
     * Moves focus from one holder to another. The old holder gets its mask, is paused and loses
     * list focus. The new holder gains focus and then either hides its mask (enter transition
     * without a list) or resets its video. Passing the holder that already has focus does nothing,
     * so repeated scroll callbacks do not restart playback.
     */
    private void switchFocusedHolder(VideoListMessageViewHolder holder, boolean shouldHideMask) {
        if (holder == currentHolder) {
            return;
        }
        if (currentHolder != null) {
            currentHolder.showVideoMask();
            currentHolder.layVideo.pause();
            currentHolder.layVideo.setHasFocusInVideoList(false);
        }
        currentHolder = holder;

        if (currentHolder != null) {
            currentHolder.layVideo.setHasFocusInVideoList(true);
            if (shouldHideMask) {
                currentHolder.hideVideoMask();
            } else {
                currentHolder.resetVideo();
            }
        }
    }

    final boolean isFullscreenMode() {
        // A passed list counts as full-screen only when its mode is 1. No list always counts.
        return !hasListParam() || initialParam.mode == 1;
    }


    /**
     * Does nothing when transitions are disabled. The vertical state shows the texture container
     * that carries the video during animations. The other state hides it and, in full-screen mode,
     * shows the list on black.
     */
    private void setOrientationState(boolean isVerticalState) {
        if (VideoTransitionHelper.isEnabled()) {
            if (isFullscreenMode()) {
                mLayContainer.setAlpha(isVerticalState ? 0 : 1);
                mRootView.setBackgroundColor(isVerticalState ? Color.TRANSPARENT : Color.BLACK);
            }
            mLayTextureOrientationContainer.setVisibility(isVerticalState ? View.VISIBLE : View.GONE);
        }
    }

    final void refreshListIfNoParam() {
        if (!hasListParam()) {
            messageList.refresh();
        }
    }

    /**
     * Reached once, from the holder bound at the initial position. Focus moves first so that
     * scroll callbacks cannot take it away. Without transitions, the list refreshes and a
     * VideoEvent is posted at once. With transitions, the animation is posted to run after the
     * bind in progress, because playEnterTransition reads the holder's global visible rect.
     */
    void startVideoTransition(VideoListMessageViewHolder holder) {
        switchFocusedHolder(holder, !hasListParam());
        holder.layVideo.setAutoPlay(true);
        if (!VideoTransitionHelper.isEnabled()) {
            refreshListIfNoParam();
            EventBus.post(new VideoEvent());
        } else {
            postDelayed(() -> playEnterTransition(holder, () -> {
                setOrientationState(false);
                refreshListIfNoParam();
            }), 0L);
        }
    }

    /**
     * The start rect is the caller's originRect when a list was passed, otherwise the current
     * player callback's rect. With neither, the animation is skipped and onTransitionEnd is called
     * directly.
     */
    private void playEnterTransition(VideoListMessageViewHolder holder, Callback onTransitionEnd) {
        VideoCallback videoCallback = VideoPlayerManager.getInstance().getCurrentCallback();
        Rect startRect;
        if (hasListParam()) {
            startRect = initialParam.originRect;
        } else if (videoCallback == null) {
            startRect = null;
        } else {
            startRect = videoCallback.getCurRect();
        }
        if (startRect != null) {
            // The row's own video stays invisible while mLayVideo, inside the texture container,
            // plays the animation. onEnd makes the row's video visible again.
            holder.layVideo.setAlpha(0);
            Callback onEnd = () -> {
                holder.layVideo.setAutoPlay(true);
                holder.layVideo.setAlpha(1f);
                onTransitionEnd.call();
            };
            Rect endRect = new Rect();
            holder.layVideo.getGlobalVisibleRect(endRect);
            // The ratio uses the same source as the start rect, and falls back to
            // DEFAULT_W2H_RATIO when there is no callback.
            float ratio = hasListParam() ? initialParam.originW2hRatio
                    : videoCallback == null ? VideoListParam.DEFAULT_W2H_RATIO : videoCallback.getW2hRatio();
            VideoTarget videoTarget = new VideoLayoutTarget(mLayVideo);
            VideoTransitionHelper.start(new VideoTransition.TransitionBuilder().ratio(ratio)
                    .fromTo(startRect, endRect).textureContainer(mLayTextureContainer)
                    .videoLayout(mLayVideo)
                    .listener(new SimpleAnimatorListener() {

                        @Override
                        public void onAnimationStart(Animator animation) {
                            // Video events for the holder's message are attached to mLayVideo
                            // through videoTarget for the duration of the animation, and detached
                            // in onAnimationEnd.
                            VideoEventManager.getInstance().attach(holder.getData(), videoTarget);
                            mLayTextureContainer.setBackgroundColor(Color.BLACK);
                            EventBus.post(new VideoEvent());
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            mLayTextureContainer.setBackgroundColor(Color.TRANSPARENT);
                            VideoEventManager.getInstance().detach(videoTarget);
                            onEnd.call();
                        }
                    }).progressListener(progress -> onEnterProgress(progress))
                    .options(!hasListParam(), false).build());
        } else {
            onTransitionEnd.call();
        }
    }

    /**
     * In full-screen mode the root fades toward black and the list fades in as progress grows. For
     * example, at progress 0.5 the background alpha is (int)(255 * 0.5) = 127 and the list alpha
     * is 0.5.
     */
    private void onEnterProgress(Float progress) {
        if (isFullscreenMode()) {
            mRootView.setBackgroundColor(Color.argb((int) (255.0F * progress), 0, 0, 0));
            mLayContainer.setAlpha(progress);
        }
        // 横屏进入时，视频容器从旋转 90 度恢复
        if (hasListParam() && initialParam.mode == 2) {
            // For mode 2 the container starts one screen width to the right and turned 90 degrees,
            // and both amounts shrink with progress. At progress 0.25 on a 1080-pixel-wide screen
            // it is shifted 810 pixels and turned 67.5 degrees.
            mLayTextureOrientationContainer.setTranslationX(DeviceUtils.getScreenWidth() * (1.0F - progress));
            mLayTextureOrientationContainer.setRotation(90.0F * (1.0F - progress));
            VideoTransitionHelper.applyOrientation(mLayTextureOrientationContainer, false, progress);
        }
    }

    /**
     * Works out where the intent message's video would sit as the first row. It inflates and binds
     * a detached holder, then measures it within the screen size. The top is the status bar height
     * plus the list margin plus the topic row height plus 10 dp. For example, 72 + 45 + 60 + 30
     * pixels gives top 207, and the rect then spans the measured video width and height from that
     * top.
     */
    private Rect measureVideoRect() {
        VideoListMessageViewHolder detailViewHolder = new VideoListMessageViewHolder(
                LayoutInflater.from(this).inflate(R.layout.list_item_video_list_message, messageList,
                        false),
                adapter);
        detailViewHolder.initViews();
        detailViewHolder.bind(message, 0);
        detailViewHolder.itemView.measure(
                View.MeasureSpec.makeMeasureSpec(DeviceUtils.getScreenWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(DeviceUtils.getScreenHeight(), View.MeasureSpec.AT_MOST));
        int top =
                StatusBarUtil.getStatusBarHeight() + getResources().getDimensionPixelSize(R.dimen.jike_list_common_margin) +
                        detailViewHolder.layMessageTopic.getMeasuredHeight() + DensityUtil.dpToPx(10.0F);
        return new Rect(0, top,
                detailViewHolder.layVideo.getMeasuredWidth(), top + detailViewHolder.layVideo.getMeasuredHeight());
    }

    @Override
    public void finish() {
        // Once the activity is finishing, the call goes straight to the base class. A first call
        // goes through exitWithAnimation instead.
        if (isFinishing()) {
            super.finish();
        } else {
            exitWithAnimation();
        }
    }

    /**
     * Returns the width-to-height ratio of the view from c(0) only when its holder is a playing
     * video holder. Otherwise it returns 0, which makes exitWithAnimation close without animating.
     */
    private float getFirstVideoRatio(MessageListView<MessageDto, MessageListResponseDto> list) {
        float ratio = 0;
        VideoListMessageViewHolder holder;
        View firstItemView = list.getLinearLayoutManager().c(0);
        if (firstItemView == null) {
            return 0;
        }
        RecyclerView.ViewHolder vh = list.b(firstItemView);
        if (vh instanceof VideoListMessageViewHolder
                && ((VideoListMessageViewHolder) vh).layVideo != null) {
            holder = (VideoListMessageViewHolder) vh;
            if (holder.layVideo.isPlaying()) {
                ratio = holder.layVideo.getW2hRatio();
            }
        }
        return ratio;
    }

    protected void exitWithAnimation() {
        if (VideoTransitionHelper.isEnabled() && messageList != null) {
            VideoCallback videoCallback = VideoPlayerManager.getInstance().getCurrentCallback();
            // The reverse animation ends at the player callback's rect. It therefore needs a
            // callback whose video view belongs to the top activity and whose rect is visible on
            // screen.
            boolean canAnimate = videoCallback != null
                    && ContextUtils.getActivity(videoCallback.getVideoView().getContext()) == AppConfig.getInstance().getTopActivity()
                    && DeviceUtils.isVisibleOnScreen(videoCallback.getCurRect());
            LinearLayoutManager layoutManager = messageList.getLinearLayoutManager();
            float ratio = getFirstVideoRatio(messageList);

            // The negated comparison also rejects a NaN ratio.
            if (!canAnimate || !(ratio > 0)) {
                super.finish();
                return;
            }

            Rect startRect = measureVideoRect();
            // measureVideoRect assumes the row sits right below the top padding. This shifts the
            // rect by how far that row has actually moved from there.
            startRect.offset(0, layoutManager.c(0).getTop() - messageList.getPaddingTop());
            VideoTarget videoTarget = new VideoLayoutTarget(mLayVideo);
            VideoTransitionHelper.start(new VideoTransition.TransitionBuilder().ratio(ratio)
                    .fromTo(startRect, videoCallback.getCurRect()).textureContainer(mLayTextureContainer)
                    .videoLayout(mLayVideo)
                    .listener(new SimpleAnimatorListener() {

                        @Override
                        public void onAnimationStart(Animator animation) {
                            mLayContainer.setAlpha(1f);
                            mLayTextureOrientationContainer.setVisibility(View.VISIBLE);
                            // During the exit animation, video events for the intent message go to
                            // mLayVideo until onAnimationEnd detaches them.
                            VideoEventManager.getInstance().attach(message, videoTarget);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            VideoEventManager.getInstance().detach(videoTarget);
                            mLayTextureOrientationContainer.setVisibility(View.GONE);
                            mLayContainer.setAlpha(0);
                            // By this point the video has reached the caller's rect and the list
                            // is hidden, so the activity closes with no window animation.
                            closeWithTransition(0);
                            Navigator.overrideNoAnimation(VideoListActivity.this);
                        }
                    }).progressListener(progress -> {
                        // The reverse of onEnterProgress: the background and list alpha fall as
                        // progress grows. At progress 0.25 the background alpha is 191 and the
                        // list alpha 0.75.
                        mRootView.setBackgroundColor(Color.argb((int) (255.0F * (1.0F - progress)), 0, 0, 0));
                        mLayContainer.setAlpha(1.0F - progress);
                    }).options(false, true).build());
        } else {
            finishWithAnimation(R.anim.fade_out);
        }
    }

    /**
     * Passes topRadius 2. The small-window menu item passes 1 instead.
     */
    public void playMessage(MessageDto messageDto, boolean fullscreen) {
        videoParam.fullscreen = fullscreen;
        startVideoPlayer(messageDto, 2);
    }

    public void startVideoPlayer(MessageDto messageDto, int topRadius) {
        // Does nothing while a launch is already in progress, so overlapping calls cannot open the
        // player twice.
        if (videoParam.isLaunching()) {
            return;
        }
        // The data index is mapped to an adapter position. If no view comes back for that
        // position, nothing is launched.
        int position = adapter.toAdapterPosition(adapter.getDataList().indexOf(messageDto));
        View view = messageList.getLinearLayoutManager().c(position);
        if (view == null) {
            return;
        }
        RecyclerView.ViewHolder vh = messageList.b(view);
        // The rect and ratio are only refreshed for video rows. Otherwise videoParam keeps its
        // earlier values.
        if (vh instanceof VideoListMessageViewHolder
                && ((VideoListMessageViewHolder) vh).layVideo != null) {
            VideoLayout videoView = ((VideoListMessageViewHolder) vh).layVideo;
            Rect videoRect = new Rect();
            videoView.getGlobalVisibleRect(videoRect);
            videoParam.videoRect = videoRect;
            videoParam.videoW2hRatio = videoView.getW2hRatio();
        }
        videoParam.setCurrent(messageDto);
        videoParam.topRadius = topRadius;

        // The paging key is saved so that initViews can read it back when a list param is present.
        VideoListParam.saveLoadMoreKey(messageList.getLoadMoreKey());
        Navigator.openVideo(this, videoParam);
        messageList.stopScroll();

    }

    public void pauseCurrentVideo() {
        if (currentHolder != null) {
            currentHolder.layVideo.pause();
        }
    }

    /**
     * The target is the holder's position offset plus position. The range check runs inside the
     * posted runnable against getAdapter().a() at that moment, and out-of-range targets are
     * dropped. scrollTime becomes the duration VideoSmoothScroller returns.
     */
    public void scrollToHolder(JViewHolder holder, int position, int scrollTime) {
        scrollDuration = scrollTime;
        int targetPosition = holder.getPositionOffset() + position;
        messageList.post(() -> {
            if (targetPosition >= 0 && targetPosition < messageList.getAdapter().a()) {
                messageList.c(targetPosition);
            }
        });
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.video_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_switch_small) {
            // Without overlay permission, the guide is shown instead. With it, a data-network
            // toast appears when the video is not playing and the connection is not Wi-Fi, and
            // then the focused message opens with topRadius 1.
            WindowUtil.checkOverlayPermission(this, granted -> {
                if (granted) {
                    if (currentHolder != null && currentHolder.hasData()) {
                        if (!currentHolder.layVideo.isPlaying() && !NetworkUtil.isWifi()) {
                            ToastUtil.show(R.string.data_network_warning);
                        }
                        startVideoPlayer(currentHolder.getData(), 1);
                    }
                } else {
                    PermissionGuide.showOverlayPermissionGuide(this, null);
                }
            });
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public int getStatusBarColor() {
        return ContextCompat.getColor(this, R.color.white);
    }

    /**
     * Any VideoStopEvent on the bus closes this screen. The activity is registered from onCreate
     * to onDestroy.
     */
    @Subscribe
    public void onEvent(VideoStopEvent event) {
        closeWithTransition(0);
    }

}
