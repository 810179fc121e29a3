/*
 * Plays video in a system overlay window that either fills the screen or shrinks to a small
 * rectangle near the bottom-right corner. show inflates the layout, binds the views and adds the
 * window; setVideo finds a URL, and playUrl hands it to the shared VideoPlayer, whose callbacks
 * update the status indicator and compute smallRect once the video size is known. minimize and
 * restore animate between screenRect and smallRect through DialogShowAction and then rewrite the
 * window's LayoutParams. App pause and resume, system broadcasts and bus events remove, re-add,
 * stop or move the window, and release undoes the constructor's registrations.
 */
package com.weltatix.jike.business.video;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer.AspectRatioFrameLayout;
import com.google.android.exoplayer.ExoPlayer;
import com.weltatix.jike.R;
import com.weltatix.jike.business.video.player.VideoPlayerListener;
import com.weltatix.jike.business.video.player.VideoPlayerState;
import com.weltatix.jike.event.NetworkChangeEvent;
import com.weltatix.jike.event.ui.FloatingVideoRestoreEvent;
import com.weltatix.jike.event.ui.KeyboardEvent;
import com.weltatix.jike.global.EventBusHelper;
import com.weltatix.jike.global.JikeApp;
import com.weltatix.jike.lib.common.EmptySubscriber;
import com.weltatix.jike.lib.common.ToastUtils;
import com.weltatix.jike.lib.framework.AppStateListener;
import com.weltatix.jike.lib.framework.AppStateMonitor;
import com.weltatix.jike.lib.util.DisplayUtils;
import com.weltatix.jike.model.api.VideoApi;
import com.weltatix.jike.model.bean.VideoBean;
import com.weltatix.jike.util.ScreenUtils;
import com.weltatix.jike.view.anim.DialogShowAction;
import com.weltatix.jike.view.widget.FloatingView;
import com.weltatix.jike.view.widget.FloatingViewHost;
import com.weltatix.jike.view.widget.VideoController;
import com.weltatix.jike.view.widget.VideoStatusIndicator;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class VideoFloatingWindow implements TextureView.SurfaceTextureListener, VideoPlayerListener, AppStateListener, FloatingViewHost {

	/**
	 * Fixed at construction from the screen size; it is the full-size end of both animations and
	 * the base of the sizes toggleOrientation computes.
	 */
	private Rect screenRect = new Rect(0, 0, DisplayUtils.getScreenWidth(), DisplayUtils.getScreenHeight());
	private FloatingView floatingView;

	/**
	 * Lets the mobile-data toast appear once for each stretch off wifi: the handler clears it
	 * after showing the toast and sets it again on each wifi event.
	 */
	private boolean showDataNetNotice = true;

	/**
	 * Filled only by restore while networkReady is true; the KeyboardEvent handler runs these and
	 * empties the list when visible turns false.
	 */
	private List<rx.c.a_2> pendingActions = new ArrayList<>();
	/**
	 * Copies the last KeyboardEvent's visible flag; while it is true, restore posts
	 * FloatingVideoRestoreEvent and defers its animation.
	 */
	private boolean networkReady;

	/**
	 * True while floatingView is not in the WindowManager, starting true, so addView and
	 * removeView each run once per change.
	 */
	private boolean detached = true;
	private WindowManager windowManager;
	/**
	 * Last id passed to setVideo. Passing the same id again skips loading; an empty new id returns
	 * before this is updated.
	 */
	private String videoId;
	private VideoPlayer player;
	private String videoUrl;
	private boolean minimized;
	/**
	 * Null until the first onVideoSizeChanged, and minimize does nothing while it is null.
	 */
	private Rect smallRect;

	/**
	 * Only release undoes these registrations; the player comes from the caller and is never
	 * released in this class.
	 */
	public VideoFloatingWindow(VideoPlayer player) {
		windowManager = (WindowManager) JikeApp.getInstance().getSystemService(Context.WINDOW_SERVICE);
		this.player = player;

		AppStateMonitor.getInstance().addListener(this);
		EventBusHelper.register(this);
	}

	@BindView(R.id.anim_view)
	View mAnimView;

	public void show() {
		// Must run before setVideo or any callback, because it creates floatingView and binds the
		// view fields that the other methods use.
		floatingView = (FloatingView) View.inflate(JikeApp.getInstance(), R.layout.layout_floating_video, null);
		floatingView.setHost(this);
		ButterKnife.bind(this, floatingView);

		int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? WindowManager.LayoutParams.TYPE_TOAST : WindowManager.LayoutParams.TYPE_PHONE;
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
				type,
				WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
				PixelFormat.TRANSLUCENT);
		// TOP|LEFT gravity makes params.x and params.y offsets from the top-left corner, which
		// applyMinimizedLayout and the keyboard handler set directly.
		params.gravity = Gravity.TOP | Gravity.LEFT;
		params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		mVideoController.setLandscape(false);
		addToWindow(floatingView, params);

		bindListeners();
	}

    @BindView(R.id.video_controller)
    VideoController mVideoController;


	private void bindListeners() {
		mTextureView.setSurfaceTextureListener(this);
		mStatusIndicator.setStatus(3);

		com.c.a.b.a_2.c(mIvCloseSmall).b(this::onCloseRequested).b(new EmptySubscriber<>());

		floatingView.setOnTouchListener(this::onFrameTouch);
        com.c.a.b.a_2.c(floatingView)
                .b(this::checkMinimized)
                .b(this::onSmallClick)
                .b(new EmptySubscriber<>());
        // Minimize and rotate stay hidden until onVideoSizeChanged knows the video's shape.
        mVideoController.setMinimizeVisible(false);
        mVideoController.setRotateVisible(false);

        mVideoController.minimizeClicks().b(this::onSmallDismiss).b(new EmptySubscriber<>());
        mVideoController.closeClicks().b(this::onBackPressed).b(new EmptySubscriber<>());
        mVideoController.rotateClicks().b(this::onOrientationTap).b(new EmptySubscriber<>());

		floatingView.setKeyEventListener(this::onKey);
	}

	final void onCloseRequested(Void v) {
		pausePlayer();
	}

    /**
     * Returning false leaves the touch unconsumed, so other handlers on the view still receive it.
     */
    private boolean onFrameTouch(View v, MotionEvent e) {
        if (!minimized) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    if (mVideoController.isShowing()) {
                        mVideoController.hide(false);
                    } else {
                        mVideoController.show();
                    }
                    break;
            }
        }
        return false;
    }

    final Boolean checkMinimized(Void v) {
        return minimized;
    }

    private void onBackPressed(Void v) {
        pausePlayer();
    }

    private void onOrientationTap(Void v) {
        toggleOrientation();
    }

    private void onSmallDismiss(Void v) {
        minimize(null);
    }

    final void onSmallClick(Void v) {
        restore();
    }

    /**
     * Only the release of the back key while the window is full size is consumed, which stops the
     * player; when minimized, the key is not consumed here.
     */
    private Boolean onKey(KeyEvent e) {
        switch (e.getAction()) {
            case KeyEvent.ACTION_UP:
                switch (e.getKeyCode()) {
                    case KeyEvent.KEYCODE_BACK:
                        if (!minimized) {
                            pausePlayer();
                            return true;
                        }
                        break;
                }
                break;
        }
        return false;
    }

    /**
     * Stops the player rather than pausing it; the close, back and ended-while-minimized paths all
     * come through here.
     */
    private void pausePlayer() {
        player.stop();
    }

	/**
	 * Restores a minimized window first. A new id plays video's URL if it has one; otherwise an
	 * empty id stops the player and returns, and any other id fetches the URL. For example,
	 * setVideo(null, "") stops playback and leaves videoId unchanged, while repeating the current
	 * id only restores.
	 */
	public void setVideo(VideoBean video, String videoId) {
		if (minimized) {
			restore();
		}

		if (this.videoId == null || !this.videoId.equals(videoId)) {
			if (video != null && !TextUtils.isEmpty(video.getVideoUrl())) {
				playUrl(video.getVideoUrl());
			} else if (TextUtils.isEmpty(videoId)) {
				player.stop();
				return;
			} else {
	            VideoApi.fetchVideo(videoId)
	                    .d(VideoBean::getVideoUrl)
	                    .b(this::onVideoUrl)
	                    .a(this::onResolveError)
	                    .b(new EmptySubscriber<>());
			}
		}

		this.videoId = videoId;
	}

    private void onResolveError(Throwable e) {
		mStatusIndicator.setStatus(4);
	}

	private void onVideoUrl(String url) {
		if (TextUtils.isEmpty(url)) {
			mStatusIndicator.setStatus(4);
		} else {
			playUrl(url);
		}
	}

	/**
	 * The ready listener is set before play. The surface is attached here only if the texture
	 * already exists; otherwise onSurfaceTextureAvailable attaches it later.
	 */
	private void playUrl(String url) {
		mStatusIndicator.reset();
		player.setPlayWhenReady(true);

		player.setOnReadyListener(this::onPlayerReady);
		player.play(url, this);
		if (mTextureView.getSurfaceTexture() != null) {
			player.setSurface(new Surface(mTextureView.getSurfaceTexture()));
		}
		videoUrl = url;
	}

	private void onPlayerReady(VideoPlayerState state) {
        mVideoController.setMediaPlayer(state.getPlayerControl());
        mVideoController.setEnabled(true);
    }

	/**
	 * Sizes the small window to 40% of the screen width while keeping the video's shape; the local
	 * height becomes the rectangle's horizontal size and width its vertical size. On a 1080-wide
	 * portrait screen with ratio 2: width 432, height 432, then width 216, giving a rectangle 432
	 * wide and 216 tall. Ratio 0.5 gives 216 wide and 432 tall.
	 */
	private void updateSmallRect(float videoRatio) {
		boolean portrait = floatingView.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
		// In landscape the screen width comes from the real screen height, and the height from the
		// width minus the status bar.
		int screenWidth = portrait ? DisplayUtils.getScreenWidth() : DisplayUtils.getRealScreenHeight();
		int screenHeight = portrait ? DisplayUtils.getScreenHeight() : DisplayUtils.getScreenWidth() - DisplayUtils.getStatusBarHeight();
		int width = (int) (screenWidth * 0.4f);
		int height;
		if (videoRatio < 1) {
			height = (int) (width * videoRatio);
		} else {
			height = width;
			width = (int) (width / videoRatio);
		}

		int margin = (int) floatingView.getResources().getDimension(R.dimen.small_video_margin_left_bottom);
		int top = screenHeight - margin - width - (int) floatingView.getResources().getDimension(R.dimen.home_bottom_tab_height);
		int left = screenWidth - margin - height;
		smallRect = new Rect(left, top, left + height, top + width);
	}

	@Override
	public void minimize(Rect from) {
		if (smallRect != null) {
			minimized = true;
            mVideoController.hide(true);

			DialogShowAction show = DialogShowAction.getInstance();
			Rect fromRect = from != null ? from : screenRect;
			show.prepare(fromRect, smallRect, mAnimView);
			show.start(this::applyMinimizedLayout, false);
		}
	}

    /**
     * Shrinks the window to smallRect at its offset, forces portrait and shows the small close
     * button.
     */
    final void applyMinimizedLayout() {
        mIvCloseSmall.setVisibility(View.VISIBLE);

        WindowManager.LayoutParams params = (WindowManager.LayoutParams) floatingView.getLayoutParams();
        // the resource constant is used only for its int value as the window flags
        params.flags = android.R.string.httpErrorUnsupportedScheme;
        params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        mVideoController.setLandscape(false);

        params.width = smallRect.width();
        params.height = smallRect.height();
        params.x = smallRect.left;
        params.y = smallRect.top;
        applyPrivateFlags(params);
        windowManager.updateViewLayout(floatingView, params);
    }

	/**
	 * Edits privateFlags through org.a.a_2; if either step throws, the exception is dropped and
	 * updateViewLayout still applies the other changes.
	 */
	private void applyPrivateFlags(WindowManager.LayoutParams params) {
		try {
			int flags = (Integer) org.a.a_2.a(params).a("privateFlags");
			// hidden flag that turns off the window move animation
			flags |= 0x00000040;
			org.a.a_2.a(params).a("privateFlags", Integer.valueOf(flags));
		} catch (Exception e) {
		}
	}

	@Override
	public boolean isMinimized() {
		return minimized;
	}

	@Override
	public void hideControls() {
        if (mVideoController.isShowing()) {
            mVideoController.hide(false);
        }
	}

	@BindView(R.id.texture_view)
	protected TextureView mTextureView;

    @BindView(R.id.status_indicator)
    VideoStatusIndicator mStatusIndicator;

    @BindView(R.id.iv_close_small)
    View mIvCloseSmall;

    @BindView(R.id.video_frame)
	protected AspectRatioFrameLayout mVideoFrame;

	/**
	 * Clears minimized at once and prepares the animation from the window's current rectangle to
	 * screenRect. While networkReady is true, the animation waits in pendingActions instead of
	 * starting.
	 */
	private void restore() {
		minimized = false;
        mIvCloseSmall.setVisibility(View.GONE);

		if (networkReady) {
			EventBusHelper.bus().d(new FloatingVideoRestoreEvent());
		}

        DialogShowAction hide = DialogShowAction.getInstance();
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) floatingView.getLayoutParams();
		hide.prepare(new Rect(params.x, params.y, params.x + params.width, params.y + params.height), screenRect, mAnimView);
		rx.c.a_2 animateToFull = () -> animateTo(hide, params);

		if (networkReady) {
			pendingActions.add(animateToFull);
		} else {
			animateToFull.a();
		}
	}

	private void animateTo(DialogShowAction show, WindowManager.LayoutParams params) {
		show.start(() -> setFullscreenParams(params), true);
	}

	private void setFullscreenParams(WindowManager.LayoutParams params) {
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = ViewGroup.LayoutParams.MATCH_PARENT;
		params.x = 0;
		params.y = 0;
		params.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
		windowManager.updateViewLayout(floatingView, params);
	}

	/**
	 * Only the full-size window rotates. Going landscape, the window is first sized explicitly:
	 * screenRect 1080x1920 with a 63 status bar and a 126 navigation bar gives 2109x1080. The
	 * posted setFullscreenSize then sets both sides back to MATCH_PARENT on a later pass of the
	 * view's queue.
	 */
	private void toggleOrientation() {
		if (!minimized) {
			WindowManager.LayoutParams params = (WindowManager.LayoutParams) floatingView.getLayoutParams();

			// a portrait window turns landscape and the other way round
			boolean landscape = params.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
			params.screenOrientation = landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
			int expectWidth = landscape ? screenRect.height() + DisplayUtils.getStatusBarHeight() + DisplayUtils.getNavigationBarHeight() : screenRect.width();
			int expectHeight = landscape ? screenRect.width() : screenRect.height();
			params.width = expectWidth;
			params.height = expectHeight;
			windowManager.updateViewLayout(floatingView, params);

			floatingView.post(() -> setFullscreenSize(params));

            mVideoController.setLandscape(landscape);
            if (landscape) {
                mVideoController.setMinimizeVisible(false);

                ScreenUtils.hideSystemUi(floatingView);
			} else {
				if (smallRect != null) {
                    mVideoController.setMinimizeVisible(true);
				}

				floatingView.setSystemUiVisibility(0);
			}
		}
	}

	private void setFullscreenSize(WindowManager.LayoutParams params) {
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = ViewGroup.LayoutParams.MATCH_PARENT;
		windowManager.updateViewLayout(floatingView, params);
	}

	private void addToWindow(View view, WindowManager.LayoutParams params) {
		if (detached) {
			windowManager.addView(view, params);
			detached = false;
		}
	}

	/**
	 * Cancels the shared animation before removing the view. A removeView exception goes to
	 * d.a.a_2.a, and the window still counts as detached.
	 */
	private void removeFromWindow() {
		if (!detached) {
			DialogShowAction.getInstance().cancel();
			try {
				windowManager.removeView(floatingView);
            } catch (Exception e) {
                d.a.a_2.a(e, e.toString());
            }

			detached = true;
			mVideoController.release();
		}
	}

	public void release() {
		EventBusHelper.unregister(this);

		AppStateMonitor.getInstance().removeListener(this);

		removeFromWindow();
	}

	/**
	 * Close-system-dialogs while the app is not in the foreground minimizes an attached full-size
	 * window, clearing the system UI flags first if it is landscape. Screen off and user present
	 * change the player's active state only while minimized.
	 */
	public void onSystemAction(String action) {
		switch (action) {
			case Intent.ACTION_CLOSE_SYSTEM_DIALOGS:
				boolean navClicked = !JikeApp.getInstance().isForeground();
				if (navClicked && !minimized && !detached) {
					boolean landscape = ((WindowManager.LayoutParams) floatingView.getLayoutParams()).screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
					if (landscape) {
						floatingView.setSystemUiVisibility(0);
					}
					minimize(null);
				}
				break;
			case Intent.ACTION_SCREEN_OFF:
				if (minimized) {
					player.setActive(false);
				}
				break;
			case Intent.ACTION_USER_PRESENT:
				if (minimized) {
					player.setActive(true);
				}
				break;
		}
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
		player.setSurface(new Surface(surfaceTexture));
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {

	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
		player.clearSurface();
		return true;
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

	}

	@Override
	public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
		mStatusIndicator.setPlaybackState(playbackState);
		if (minimized && playbackState == ExoPlayer.STATE_ENDED) {
            pausePlayer();
        }
	}

	@Override
	public void onPlayerError(Exception e) {
		mStatusIndicator.setStatus(2);
	}

	@Override
	public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
		mStatusIndicator.hide();

		float ratio = height == 0 ? 1 : (float) width / height;
		updateSmallRect(ratio);
        mVideoController.setRotateVisible(smallRect.width() > smallRect.height());
		floatingView.setSmallVideoRect(smallRect);

		if (((WindowManager.LayoutParams) floatingView.getLayoutParams()).screenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			mVideoController.setMinimizeVisible(true);
		}
		mVideoController.show();

		float vr = height != 0 ? width * pixelWidthHeightRatio / height : 1;
		mVideoFrame.setAspectRatio(vr);
	}

	@Override
	public void onResume() {
		resumeFloating();
	}

	@Override
	public void onPause() {
		pauseFloating();
	}

	/**
	 * Acts only on a full-size window that has played a URL: it re-adds the window with its last
	 * params and plays videoUrl again.
	 */
	private void resumeFloating() {
		if (!minimized && !TextUtils.isEmpty(videoUrl)) {
			addToWindow(floatingView, (WindowManager.LayoutParams) floatingView.getLayoutParams());

			if (((WindowManager.LayoutParams) floatingView.getLayoutParams()).screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				ScreenUtils.hideSystemUi(floatingView);
			}
			playUrl(videoUrl);
		}
	}

	/**
	 * A minimized window stays in the window manager; a full-size one stops play-when-ready and is
	 * removed.
	 */
	private void pauseFloating() {
		if (!minimized) {
			player.setPlayWhenReady(false);
			removeFromWindow();
		}
	}

	@Subscribe
	public void onEvent(NetworkChangeEvent e) {
		if (e.wifi) {
			showDataNetNotice = true;
		} else {
			if (!minimized && showDataNetNotice) {
				showDataNetNotice = false;
				ToastUtils.show(floatingView.getResources().getString(R.string.notice_switch_data_net));
			}
		}
	}

	@Subscribe
	public void onEvent(KeyboardEvent e) {
		networkReady = e.visible;
		if (e.visible) {
			if (minimized) {
				WindowManager.LayoutParams params = (WindowManager.LayoutParams) floatingView.getLayoutParams();

				int margins = (int) floatingView.getResources().getDimension(R.dimen.chat_bottom_height);
				int maxY = DisplayUtils.getScreenHeight() - e.height - margins;
				if (params.y + params.height > maxY) {
					params.y = maxY - params.height - (int) floatingView.getResources().getDimension(R.dimen.small_video_margin_left_bottom);
					windowManager.updateViewLayout(floatingView, params);
				}
			}
		} else {
			rx.l.a(pendingActions).c(rx.c.a_2::a);
			pendingActions.clear();
		}
	}
}
